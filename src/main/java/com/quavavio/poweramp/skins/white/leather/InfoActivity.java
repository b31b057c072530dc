/*
 * Shows the info layout and routes its two buttons: the site button opens a web page, and the
 * other button launches the player package when the package manager has a launch intent for it, or
 * otherwise shows a dialog whose positive button opens the store page for that package.
 */
package com.quavavio.poweramp.skins.white.leather;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

/** The start screen: tells that the skin is installed and sends the user on to Poweramp. */
public class InfoActivity extends Activity implements View.OnClickListener {
    private static final String POWERAMP_PACKAGE = "com.maxmpz.audioplayer";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        findViewById(R.id.button1).setOnClickListener(this);
        findViewById(R.id.apkbutton).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any other view, button1 included, takes the launch path below.
        if (v.getId() == R.id.apkbutton) {
            view("https://powerampapp.com/");
            return;
        }
        // getLaunchIntentForPackage returns null when no launcher activity of that package is
        // known, and that null case leads to the dialog.
        Intent launch = getPackageManager().getLaunchIntentForPackage(POWERAMP_PACKAGE);
        if (launch != null) {
            startActivity(launch);
            finish();
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.poweramp_not_installed_title)
                .setMessage(R.string.poweramp_not_installed_message)
                .setPositiveButton(R.string.poweramp_not_installed_positive,
                        (dialog, which) -> view("market://details?id=" + POWERAMP_PACKAGE))
                .setNegativeButton(R.string.poweramp_not_installed_negative, null)
                .show();
    }

    private void view(String uri) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
    }
}
