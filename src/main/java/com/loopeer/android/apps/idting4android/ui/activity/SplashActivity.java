/*
 * Holds the splash screen for one second on a background thread, then opens the guide on the first
 * launch or the main screen otherwise, and finishes itself. First launch is tracked by a
 * "first_start" integer in the default shared preferences, which is 0 until the guide has been
 * shown once.
 */
package com.loopeer.android.apps.idting4android.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.loopeer.android.apps.idting4android.Navigator;

public class SplashActivity extends BaseActivity {

    private SharedPreferences mSharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        // The wait runs off the main thread, so doWork and its navigation calls also run on this
        // worker thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1 * 1000);
                    doWork();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void doWork() {
        if (isFirstStart()) {
            //show guide pages
            Navigator.startGuideActivity(this);
            // Set only after the guide starts, so later launches go straight to the main screen.
            updateFirstStartState();
        } else {
            Navigator.startMainActivity(this);
        }
        finish();
    }

    private void updateFirstStartState() {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putInt("first_start", 1);
        // commit writes synchronously, so the flag is stored before finish.
        editor.commit();
    }

    private boolean isFirstStart() {
        int firstStart = mSharedPreferences.getInt("first_start", 0);
        // A missing key reads as 0, so a fresh install counts as a first start.
        return firstStart == 0 ? true : false;
    }

}
