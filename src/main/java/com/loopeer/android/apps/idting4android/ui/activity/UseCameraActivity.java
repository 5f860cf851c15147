package com.loopeer.android.apps.idting4android.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.loopeer.android.apps.idting4android.utils.StorageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Takes one photo with the device camera, keeps it as a JPEG in the cache and returns its file://
 * uri under "extra_photo_url" (request 2003 of its callers). The camera hands back its picture in
 * the reply itself, so no file of this app has to be opened to the camera app.
 */
public class UseCameraActivity extends BaseActivity {

    public static final String EXTRA_PHOTO_URL = "extra_photo_url";
    private static final int REQUEST_CAPTURE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAPTURE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAPTURE) {
            return;
        }
        Bitmap photo = resultCode == RESULT_OK && data != null && data.getExtras() != null
                ? (Bitmap) data.getExtras().get("data") : null;
        File file = photo == null ? null : save(photo);
        if (file != null) {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_PHOTO_URL, Uri.fromFile(file).toString()));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private File save(Bitmap photo) {
        File file = new File(StorageUtils.getCacheDirectory(this), System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
