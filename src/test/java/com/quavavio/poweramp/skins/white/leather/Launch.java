/*
 * Runs the same clicks as the tests but prints what happens instead of asserting, so one run shows
 * the screen texts, the outcome of the start button, the intent of the site button and the listed
 * skins. The poweramp system property decides whether the player's launcher is registered before
 * the first click, and that choice picks which branch the start button takes.
 */
package com.quavavio.poweramp.skins.white.leather;

import static com.quavavio.poweramp.skins.white.leather.InfoActivityTest.installPoweramp;
import static com.quavavio.poweramp.skins.white.leather.InfoActivityTest.start;
import static com.quavavio.poweramp.skins.white.leather.InfoActivityTest.started;
import static com.quavavio.poweramp.skins.white.leather.InfoActivityTest.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start, as the host would run it: the launcher opens InfoActivity and the user presses its
 * buttons, then Poweramp reads the skin list. Left out of the normal test run; run it with
 * {@code mvn -q test -Dtest=Launch}, adding {@code -Dpoweramp=installed} for a phone that has Poweramp.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void run() {
        InfoActivity activity = start();
        if ("installed".equals(System.getProperty("poweramp"))) {
            installPoweramp(activity);
        }
        System.out.println("Screen: " + text(activity, R.id.title)
                + " | " + text(activity, R.id.msg1)
                + " | [" + text(activity, R.id.button1) + "] [" + text(activity, R.id.apkbutton) + "]");

        System.out.println("Press " + text(activity, R.id.button1));
        activity.findViewById(R.id.button1).performClick();
        Intent launch = started(activity);
        // A non-null intent means the launch path ran. Null means no launcher was found and the
        // dialog was shown instead.
        if (launch != null) {
            System.out.println("  started " + launch.toUri(0) + (activity.isFinishing() ? ", finishing" : ""));
        } else {
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            System.out.println("  dialog: " + shadowOf(dialog).getTitle() + " | " + shadowOf(dialog).getMessage()
                    + " | [" + dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText()
                    + "] [" + dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText() + "]");
            System.out.println("Press " + dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // The positive click's handler runs when started idles the looper, so the store intent
            // is there to print.
            System.out.println("  started " + started(activity).toUri(0));
        }

        System.out.println("Press " + text(activity, R.id.apkbutton));
        activity.findViewById(R.id.apkbutton).performClick();
        System.out.println("  started " + started(activity).toUri(0));

        Resources res = activity.getResources();
        String pkg = activity.getPackageName();
        // The arrays are looked up by name through getIdentifier, so a missing array gives id 0,
        // and obtainTypedArray then throws Resources.NotFoundException.
        TypedArray skins = res.obtainTypedArray(res.getIdentifier("poweramp_skins", "array", pkg));
        String[] names = res.getStringArray(res.getIdentifier("poweramp_skin_names", "array", pkg));
        String[] authors = res.getStringArray(res.getIdentifier("poweramp_skin_authors", "array", pkg));
        // names and authors are indexed by skin position, so each must be at least as long as the
        // skins array, which SkinsTest checks.
        for (int i = 0; i < skins.length(); i++) {
            System.out.println("Skin: " + res.getResourceEntryName(skins.getResourceId(i, 0))
                    + " | " + names[i] + " | " + authors[i]);
        }
        // recycle hands the TypedArray back to the resources for reuse, so it must not be read
        // afterwards.
        skins.recycle();
    }
}
