/*
 * Lets the signed-in user view and edit their avatar, nickname and intro. On creation it fetches
 * the account details, stores them as the current account and fills the form. The user can pick a
 * gallery image or take a photo, and onActivityResult records the result in mUri and shows a
 * preview. Submitting sends the text fields and, when mUri is set, a shrunk JPEG copy of the
 * picture written to the cache directory; that file is deleted once the request ends, whatever the
 * outcome. A successful save closes the screen.
 */
package com.loopeer.android.apps.idting4android.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.laputapp.http.BaseHttpCallback;
import com.laputapp.http.Response;
import com.loopeer.android.apps.idting4android.IdtingApp;
import com.loopeer.android.apps.idting4android.Navigator;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.api.ServiceUtils;
import com.loopeer.android.apps.idting4android.api.service.AccountService;
import com.loopeer.android.apps.idting4android.model.Account;
import com.loopeer.android.apps.idting4android.ui.views.PhotoGroupView;
import com.loopeer.android.apps.idting4android.utils.AccountUtils;
import com.loopeer.android.apps.idting4android.utils.ImageDisplayHelper;
import com.loopeer.android.apps.idting4android.utils.ImageUtils;
import com.loopeer.android.apps.idting4android.utils.StorageUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import retrofit.RetrofitError;
import retrofit.mime.TypedFile;
import retrofit.mime.TypedString;

public class BasicInfoActivity extends BaseActivity {

    @InjectView(R.id.avatar)
    SimpleDraweeView mAvatar;
    @InjectView(R.id.photo)
    TextView mPhoto;
    @InjectView(R.id.take_pic)
    TextView mTakePic;
    @InjectView(R.id.nick_name)
    EditText mNickName;
    @InjectView(R.id.sign)
    EditText mSign;
    @InjectView(R.id.commit)
    Button mCommit;

    private Uri mUri;
    private AccountService mAccountService;
    private Account mAccount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The service is created before any request, and the views are bound before getData,
        // because the reply's callback writes into the bound views.
        mAccountService = ServiceUtils.getApiService().accountService();
        setContentView(R.layout.activity_basic_info);
        ButterKnife.inject(this);
        getData();
    }

    private void getData() {
        mAccountService.accountDetail(AccountUtils.getCurrentAccountId(), AccountUtils.getAccountToken(), new BaseHttpCallback<Account>() {
            @Override
            public void onRequestComplete(com.laputapp.http.Response<Account> response) {
                super.onRequestComplete(response);
                // The fetched account replaces the current account and is saved before the form is
                // filled from it.
                mAccount = response.mData;
                AccountUtils.setCurrentAccount(response.mData);
                AccountUtils.save();
                updateData();
            }
        });
    }

    private void updateData() {
        ImageDisplayHelper.displayImage(mAvatar, mAccount.avatar);
        mNickName.setText(mAccount.nickname);
        mSign.setText(mAccount.intro);
    }

    @OnClick({R.id.photo, R.id.take_pic, R.id.commit})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.photo:
                openPhoto();
                break;
            case R.id.take_pic:
                openCamera();
                break;
            case R.id.commit:
                doSubmit();
                break;
        }
    }

    private void doSubmit() {
        // Without a current account nothing is sent, and the login screen opens instead.
        if (chechLogin()) {
            showProgressLoading("");
            TypedFile photo = null;
            String filePath = null;
            // With no picture chosen, photo stays null and only the id, token, nickname and intro
            // are sent.
            if (mUri != null) {
                String url = ImageUtils.getPathOfPhotoByUri(this, mUri);
                // The picture is scaled to the screen, compressed, and then encoded as JPEG at
                // quality 30 into memory. The bitmap is recycled once its bytes are out, so it
                // must not be used after this point.
                Bitmap scaledBitmap = ImageUtils.imageZoomByScreen(this, url);
                Bitmap compressedBitmap = ImageUtils.compressImage(scaledBitmap);
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                compressedBitmap.compress(Bitmap.CompressFormat.JPEG, 30, byteArrayOutputStream);// 质量压缩方法
                compressedBitmap.recycle();
                // The file is named from the current time in milliseconds with a .jpg ending, so
                // each submit writes a new file.
                File file = new File(StorageUtils.getCacheDirectory(BasicInfoActivity.this), System.currentTimeMillis() + ".jpg");
                filePath = file.getAbsolutePath();
                try (FileOutputStream fos = new FileOutputStream(file)) {
                    fos.write(byteArrayOutputStream.toByteArray());
                    fos.flush();
                } catch (Exception e) {
                    e.printStackTrace();
                    // A missing or partial file is not sent as the avatar, and nothing is saved.
                    deleteFileByPath(filePath);
                    dismissProgressLoading();
                    showToast(e.getMessage());
                    return;
                }
                photo = new TypedFile("image/*", file);
            }
            // The callback below reads the path, so it needs a final copy. The copy stays null
            // when no picture was sent.
            final String finalFilePath = filePath;
            mAccountService.modifyUserDetail(new TypedString(AccountUtils.getCurrentAccountId()), new TypedString(AccountUtils.getAccountToken()), photo, new TypedString(mSign.getText().toString()), new TypedString(mNickName.getText().toString()), new retrofit.Callback<com.laputapp.http.Response<String>>() {
                @Override
                public void success(com.laputapp.http.Response<String> stringResponse, retrofit.client.Response response) {
                    dismissProgressLoading();
                    // The temporary upload file is only needed for the request, so it is removed
                    // after both success and failure.
                    if (!TextUtils.isEmpty(finalFilePath)) {
                        deleteFileByPath(finalFilePath);
                    }
                    if (stringResponse.isSuccessed()) {
                        showToast("保存成功");
                        // A non-empty mData in the reply leads to a score message for the avatar
                        // sign type.
                        if (!TextUtils.isEmpty(stringResponse.mData)) AccountUtils.showScoreMessage(BasicInfoActivity.this, Account.SignType.AVATAR);
                        finish();
                    } else {
                        showToast(stringResponse.mMsg);
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    dismissProgressLoading();
                    if (!TextUtils.isEmpty(finalFilePath)) {
                        deleteFileByPath(finalFilePath);
                    }
                    showToast(error.getMessage());
                }
            });
        }
    }

    private void openPhoto() {
        Intent i = new Intent(
                Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // The picked image's URI comes back in onActivityResult under REQUEST_GALLERY.
        startActivityForResult(i, PhotoGroupView.REQUEST_GALLERY);
    }

    private void openCamera() {
        // The camera screen opens only when external storage is mounted; otherwise a toast is
        // shown and nothing starts.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            ActivityCompat.startActivityForResult(this,
                    new Intent(this, UseCameraActivity.class), PhotoGroupView.REQUEST_CAMERA, null);
        } else {
            Toast.makeText(this, "内存卡不存在", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked. A result is used only when data is present and carries a URI
        // or a photo URL; otherwise mUri keeps its previous value.
        if (requestCode == PhotoGroupView.REQUEST_GALLERY && data != null) {
            Uri pickedUri = data.getData();
            if (pickedUri != null) {
                try {
                    mUri = pickedUri;
                    updateImage();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == PhotoGroupView.REQUEST_CAMERA && data != null) {
            String photoUrl = data.getStringExtra(UseCameraActivity.EXTRA_PHOTO_URL);
            if (photoUrl != null) {
                // The camera screen returns its photo as a string extra, which is parsed here into
                // the same mUri that the gallery path sets.
                mUri = Uri.parse(photoUrl);
                updateImage();
            }
        }
    }

    private boolean chechLogin() {
        Account account = AccountUtils.getCurrentAccount();
        // Returns true only when a current account exists. Otherwise it shows a please-login
        // message and opens the login screen.
        if (account == null) {
            showToast(IdtingApp.getAppResources().getString(R.string.please_login));
            Navigator.startLoginActivity(this);
            return false;
        } else {
            return true;
        }
    }

    private void deleteFileByPath(String path) {
        // Deletion is tried once, and its boolean result is not checked.
        File file = new File(path);
        file.delete();
    }

    private void updateImage() {
        // Shows the chosen picture in the avatar view at 120 by 120 as a preview; nothing is
        // uploaded until commit.
        ImageDisplayHelper.displayImage(mAvatar, mUri, 120, 120);
    }
}
