/*
 * Checks that the skin list resources agree: the skins array is not empty, the name and author
 * arrays match its length, and each entry is a style with a non-empty name and author.
 */
package com.quavavio.poweramp.skins.white.leather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.content.res.Resources;
import android.content.res.TypedArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SkinsTest {
    @Test
    public void eachListedSkinIsAStyleWithANameAndAnAuthor() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        TypedArray skins = res.obtainTypedArray(R.array.poweramp_skins);
        String[] names = res.getStringArray(R.array.poweramp_skin_names);
        String[] authors = res.getStringArray(R.array.poweramp_skin_authors);
        assertNotEquals(0, skins.length());
        assertEquals(skins.length(), names.length);
        assertEquals(skins.length(), authors.length);
        for (int i = 0; i < skins.length(); i++) {
            // An entry that is not a resource reference yields the default 0, and
            // getResourceTypeName then throws, which fails the test.
            int style = skins.getResourceId(i, 0);
            assertEquals("style", res.getResourceTypeName(style));
            res.newTheme().applyStyle(style, true);
            assertFalse(names[i].isEmpty());
            assertFalse(authors[i].isEmpty());
        }
        skins.recycle();
    }
}
