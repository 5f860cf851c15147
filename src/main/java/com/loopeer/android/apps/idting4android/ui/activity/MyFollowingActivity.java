/*
 * Hosts the list of followed items in a single container. onCreate sends the user to login and
 * finishes when Navigator.checkLogin fails; otherwise it inflates the layout and places a
 * MyFollowingFragment in R.id.container. The home/up action closes the screen.
 */
package com.loopeer.android.apps.idting4android.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.MenuItem;

import com.loopeer.android.apps.idting4android.Navigator;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.ui.fragment.MyFollowingFragment;

public class MyFollowingActivity extends BaseActivity {

    private static final String TAG = MyFollowingActivity.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(!Navigator.checkLogin(this)) {
            Navigator.startLoginActivity(this);
            finish();
            // Returning here keeps the layout and the fragment from being created for an activity
            // that is already finishing.
            return;
        }

        setContentView(R.layout.activity_my_following);

        startNewFragment(new MyFollowingFragment(),R.id.container);
    }

    public void startNewFragment(Fragment fragment,int resId) {
        FragmentManager fm = getSupportFragmentManager();
        // replace removes any fragment already in that container, so a second call swaps fragments
        // rather than stacking them. The transaction is not added to the back stack, so Back does
        // not bring back an earlier fragment.
        fm.beginTransaction().replace(resId, fragment).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret;
        // The home item finishes the activity and reports the event as handled; every other item
        // goes to the base class.
        switch (item.getItemId()) {
            case android.R.id.home:
                Log.d(TAG, "onOptionsItemSelected Home");
                finish();
                ret = true;
                break;
            default:
                ret = super.onOptionsItemSelected(item);
                break;
        }
        return ret;
    }
}
