/*
 * Robolectric tests that drive InfoActivity through its buttons and check its screen texts, the
 * intents it starts and the dialog it shows. The static helpers are shared with the Launch run: a
 * test starts a set-up activity, optionally registers the player's launcher, clicks a view, and
 * then reads the next started intent after the main looper has been drained.
 */
package com.quavavio.poweramp.skins.white.leather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class InfoActivityTest {
    static final String POWERAMP = "com.maxmpz.audioplayer";

    /** Registers Poweramp's launcher activity, as on a phone that has Poweramp. */
    static void installPoweramp(Context context) {
        // getLaunchIntentForPackage looks up the resolve info registered for this MAIN/LAUNCHER
        // intent, which is limited to the package, so after this call it returns an intent whose
        // component is in that package.
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = POWERAMP;
        launcher.activityInfo.name = POWERAMP + ".Launcher";
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(POWERAMP);
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(main, launcher);
    }

    /**
     * setup runs the create, start, resume and visible steps, so the layout and click listeners
     * exist before any click.
     */
    static InfoActivity start() {
        return Robolectric.buildActivity(InfoActivity.class).setup().get();
    }

    static String text(InfoActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Idling the main looper first runs posted work, such as a dialog button's click handler,
     * before the next started intent is read. The result is null when nothing was started, and
     * each call consumes one intent.
     */
    static Intent started(InfoActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void screenShowsItsTexts() {
        InfoActivity activity = start();
        assertEquals(activity.getString(R.string.app_name), text(activity, R.id.title));
        assertEquals(activity.getString(R.string.installation_ok), text(activity, R.id.msg1));
        assertEquals(activity.getString(R.string.start_poweramp), text(activity, R.id.button1));
        assertEquals(activity.getString(R.string.get_apk), text(activity, R.id.apkbutton));
    }

    @Test
    public void startWithPowerampInstalledLaunchesItAndFinishes() {
        InfoActivity activity = start();
        // Registering after start still works because the launch intent is looked up at click
        // time, not in onCreate.
        installPoweramp(activity);
        activity.findViewById(R.id.button1).performClick();
        Intent launch = started(activity);
        assertEquals(Intent.ACTION_MAIN, launch.getAction());
        assertEquals(POWERAMP, launch.getComponent().getPackageName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void startWithoutPowerampOffersTheStore() {
        InfoActivity activity = start();
        activity.findViewById(R.id.button1).performClick();
        // With no launcher registered, the click shows the dialog instead of starting anything, so
        // the activity is not finishing.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.poweramp_not_installed_title),
                shadowOf(dialog).getTitle().toString());
        assertFalse(activity.isFinishing());

        // The negative button has no listener, so it only dismisses the dialog and starts nothing.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertNull(started(activity));
        assertFalse(dialog.isShowing());

        // A second click builds a new dialog, and getLatestDialog returns that one.
        activity.findViewById(R.id.button1).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent store = started(activity);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + POWERAMP, store.getDataString());
    }

    @Test
    public void getApkOpensTheSite() {
        InfoActivity activity = start();
        activity.findViewById(R.id.apkbutton).performClick();
        Intent site = started(activity);
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("https://powerampapp.com/", site.getDataString());
    }
}
