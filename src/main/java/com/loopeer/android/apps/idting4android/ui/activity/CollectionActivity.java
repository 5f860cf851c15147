/*
 * Opens the collection screen by putting a CollectionFragment into the container, but only for a
 * logged-in user. replace swaps out whatever fragment the container already holds.
 */
package com.loopeer.android.apps.idting4android.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.loopeer.android.apps.idting4android.Navigator;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.ui.fragment.CollectionFragment;

public class CollectionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logged-out users are sent to the login screen, and nothing below is set up.
        if(!Navigator.checkLogin(this)){
            Navigator.startLoginActivity(this);
            finish();
            return;
        }
        setContentView(R.layout.activity_collection);
        Fragment fragment = new CollectionFragment();
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container,fragment)
                .commit();
    }
}
