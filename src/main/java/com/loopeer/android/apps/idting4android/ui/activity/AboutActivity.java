/*
 * Shows the About layout with this package's version name filled into a string resource; the home
 * button closes the screen.
 */
package com.loopeer.android.apps.idting4android.ui.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.loopeer.android.apps.idting4android.R;

/**
 * The About page: the app's name and its version.
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        setHomeAsFinish(true);
        TextView version = (TextView) findViewById(R.id.about_version);
        version.setText(getString(R.string.mine_about_version, getVersionName()));
    }

    /**
     * Reads versionName from the app's own package info; if the package can't be found, an empty
     * string is shown in its place.
     */
    private String getVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
