/*
 * Each screen's call to setContentView injects its views and installs the toolbar when the layout
 * has one. setHomeAsFinish should follow that call, so there is an action bar to show the up arrow
 * on. One progress dialog is created lazily, reused, and dismissed in onDestroy.
 */
package com.loopeer.android.apps.idting4android.ui.activity;

import android.app.ProgressDialog;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Toast;

import com.loopeer.android.apps.idting4android.R;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

/**
 * Base of every screen: injects the views when the content is set, takes the optional toolbar as
 * the action bar, and offers toasts and a progress dialog.
 */
public class BaseActivity extends AppCompatActivity {

    @Optional
    @InjectView(R.id.toolbar)
    Toolbar mToolbar;

    private ProgressDialog mProgressDialog;
    private boolean mHomeAsFinish;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Injection has to follow super.setContentView, because the views it looks up exist only
        // once the layout is inflated.
        ButterKnife.inject(this);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before the activity is destroyed, so the dialog does not outlive its window.
        dismissProgressLoading();
        super.onDestroy();
    }

    /**
     * Called before setContentView, the action bar may be null; then only the flag is kept and no
     * arrow appears, although a home tap would still close the screen.
     */
    public void setHomeAsFinish(boolean homeAsFinish) {
        mHomeAsFinish = homeAsFinish;
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(homeAsFinish);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the screen only when the flag is on; otherwise the item goes to the default
        // handling.
        if (item.getItemId() == android.R.id.home && mHomeAsFinish) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * Repeated calls only change the message of the same non-cancelable dialog; it is not shown
     * again while visible, nor while the activity is finishing.
     */
    public void showProgressLoading(String message) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setCancelable(false);
        }
        mProgressDialog.setMessage(message);
        if (!isFinishing() && !mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    public void dismissProgressLoading() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
}
