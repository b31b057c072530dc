package com.quavavio.poweramp.skins.white.leather;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Looper;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start, as the host would run it: the launcher opens InfoActivity and the user presses its
 * buttons, then Poweramp reads the skin list. Left out of the normal test run; run it with
 * {@code mvn -q test -Dtest=Launch}, adding {@code -Dpoweramp=installed} for a phone that has Poweramp.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    private InfoActivity activity;

    @Test
    public void run() {
        activity = Robolectric.buildActivity(InfoActivity.class).setup().get();
        if ("installed".equals(System.getProperty("poweramp"))) {
            InfoActivityTest.installPoweramp(activity);
        }
        System.out.println("Screen: " + text(R.id.title) + " | " + text(R.id.msg1)
                + " | [" + text(R.id.button1) + "] [" + text(R.id.apkbutton) + "]");

        System.out.println("Press " + text(R.id.button1));
        activity.findViewById(R.id.button1).performClick();
        Intent launch = shadowOf(activity).getNextStartedActivity();
        if (launch != null) {
            System.out.println("  started " + launch.toUri(0) + (activity.isFinishing() ? ", finishing" : ""));
        } else {
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            System.out.println("  dialog: " + shadowOf(dialog).getTitle() + " | " + shadowOf(dialog).getMessage()
                    + " | [" + dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText()
                    + "] [" + dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText() + "]");
            System.out.println("Press " + dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            System.out.println("  started " + started());
        }

        System.out.println("Press " + text(R.id.apkbutton));
        activity.findViewById(R.id.apkbutton).performClick();
        System.out.println("  started " + started());

        Resources res = activity.getResources();
        String pkg = activity.getPackageName();
        TypedArray skins = res.obtainTypedArray(res.getIdentifier("poweramp_skins", "array", pkg));
        String[] names = res.getStringArray(res.getIdentifier("poweramp_skin_names", "array", pkg));
        String[] authors = res.getStringArray(res.getIdentifier("poweramp_skin_authors", "array", pkg));
        for (int i = 0; i < skins.length(); i++) {
            System.out.println("Skin: " + res.getResourceEntryName(skins.getResourceId(i, 0))
                    + " | " + names[i] + " | " + authors[i]);
        }
        skins.recycle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String started() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity().toUri(0);
    }
}
