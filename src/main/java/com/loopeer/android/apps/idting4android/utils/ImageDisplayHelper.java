package com.loopeer.android.apps.idting4android.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * Loads pictures into Fresco views, resized when a size is given. A null or empty url clears the
 * picture, so the placeholder shows.
 */
public class ImageDisplayHelper {

    public static void displayImage(SimpleDraweeView view, String url) {
        if (TextUtils.isEmpty(url)) {
            view.setImageURI(null);
            return;
        }
        view.setImageURI(Uri.parse(url));
    }

    public static void displayImage(SimpleDraweeView view, String url, int width, int height) {
        displayImage(view, TextUtils.isEmpty(url) ? null : Uri.parse(url), width, height);
    }

    public static void displayImage(SimpleDraweeView view, Uri uri, int width, int height) {
        if (uri == null) {
            view.setImageURI(null);
            return;
        }
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                .setResizeOptions(new ResizeOptions(width, height))
                .build();
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(view.getController())
                .build();
        view.setController(controller);
    }
}
