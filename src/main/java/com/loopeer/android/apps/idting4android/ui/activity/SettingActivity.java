/*
 * Settings screen that clears cached files, opens this app's store page, starts the feedback and
 * about screens, and logs the user out. onCreate binds the views and hides the logout button when
 * no user is logged in. Every button ends up in onClick, which dispatches on the view id. Cache
 * clearing runs on an AsyncTask and shows a toast when it starts and another when it finishes.
 */
package com.loopeer.android.apps.idting4android.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.loopeer.android.apps.idting4android.Navigator;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.utils.AccountUtils;

import java.io.File;

public class SettingActivity extends BaseActivity {

    @InjectView(R.id.delete_cache)
    TextView mDeleteCache;
    @InjectView(R.id.give_mark)
    TextView mGiveMark;
    @InjectView(R.id.exit_login)
    Button mExitLogin;
    @InjectView(R.id.account_feedback)
    TextView mAccountFeedback;
    @InjectView(R.id.account_about)
    TextView mAccountAbout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.inject(this);
        if (!AccountUtils.isLoggedIn()) {
            mExitLogin.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.delete_cache, R.id.give_mark, R.id.account_feedback, R.id.account_about, R.id.exit_login})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.delete_cache:
                deleteCache();
                break;
            case R.id.give_mark:
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                // The market: URI with this package name is opened by whichever store app handles
                // it. If none is installed, startActivity throws ActivityNotFoundException and a
                // toast is shown instead.
                intent.setData(Uri.parse("market://details?id=" + getPackageName()));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    showToast("找不到应用市场程序");
                }
                break;
            case R.id.account_feedback:
                Navigator.startFeedbackActivity(this);
                break;
            case R.id.account_about:
                Navigator.startAboutActivity(this);
                break;
            case R.id.exit_login:
                // Logging out also closes the settings screen.
                AccountUtils.logout();
                finish();
                break;
        }
    }

    private void deleteCache() {
        showToast(getString(R.string.cleaning));
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                deleteFilesByDirectory(getCacheDir());
                // The external cache is only touched while external storage is mounted. The
                // internal cache is always cleared first.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    deleteFilesByDirectory(getExternalCacheDir());
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                showToast(getString(R.string.clean_success));
            }
        }.execute();
    }

    /**
     * Deletes a file or a whole directory tree depth first, removing children before their parent
     * because File.delete fails on a non-empty directory. The directory passed in is deleted too,
     * and the method returns false at the first failed delete, leaving the remaining entries in
     * place. For example, a cache directory holding one file deletes the file, then the directory,
     * and returns true. A null directory returns false.
     */
    private boolean deleteFilesByDirectory(File directory) {
        if (directory != null && directory.isDirectory()) {
            String[] children = directory.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteFilesByDirectory(new File(directory, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return directory != null && directory.delete();
    }
}
