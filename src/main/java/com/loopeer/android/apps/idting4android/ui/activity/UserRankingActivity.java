/*
 * Opens the user ranking screen, which sends a user who is not logged in to the login screen and
 * finishes this activity. The screen's content is a UserRankingFragment placed in the container,
 * and its menu item opens the screen that explains how coins are earned.
 */
package com.loopeer.android.apps.idting4android.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.Menu;
import android.view.MenuItem;

import com.loopeer.android.apps.idting4android.Navigator;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.ui.fragment.UserRankingFragment;

public class UserRankingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // finish only marks the activity to close, so the code below still runs and sets up the
        // layout and fragment.
        if (!Navigator.checkLogin(this)) {
            Navigator.startLoginActivity(this);
            finish();
        }
        setContentView(R.layout.activity_user_ranking);
        startNewFragment(new UserRankingFragment(), R.id.container);
    }

    /**
     * Replaces the fragment in the given container with the new one; commit schedules the change
     * instead of running it immediately.
     */
    public void startNewFragment(Fragment fragment, int id) {
        FragmentManager fm = getSupportFragmentManager();
        fm.beginTransaction().replace(id, fragment).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_ranking_info, menu);
        return true;
    }

    /**
     * Only ranking_info is handled here, returning true; any other item goes to the base class,
     * which decides the result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret;
        switch (item.getItemId()) {
            case R.id.ranking_info:
                Navigator.startCoinGetInfoActivity(this);
                ret = true;
                break;
            default:
                ret = super.onOptionsItemSelected(item);
                break;
        }
        return ret;
    }

}
