/*
 * Chooses among three loading paths: a plain setImageURI, a controller with a listener for
 * PhotoDraweeView, and a controller carrying an ImageRequest with resize options. Both controller
 * paths pass the view's current controller as the old one, so Fresco can reuse it. The sized url
 * overload turns an empty url into a null Uri, and the Uri overload clears the view on null.
 */
package com.loopeer.android.apps.idting4android.utils;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.zoom.photodraweeview.PhotoDraweeView;

/**
 * Loads pictures into Fresco views, resized when a size is given. A null or empty url clears the
 * picture, so the placeholder shows; a zoomable view is told the picture's size.
 */
public class ImageDisplayHelper {

    public static void displayImage(SimpleDraweeView view, String url) {
        if (TextUtils.isEmpty(url)) {
            view.setImageURI(null);
            return;
        }
        // A PhotoDraweeView takes its own controller path; any other view loads the uri unresized.
        if (view instanceof PhotoDraweeView) {
            displayZoomableImage((PhotoDraweeView) view, Uri.parse(url));
            return;
        }
        view.setImageURI(Uri.parse(url));
    }

    /**
     * A zoomable view needs the picture's size once it is known.
     */
    private static void displayZoomableImage(final PhotoDraweeView view, Uri uri) {
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setOldController(view.getController())
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                        // With null image info, the zoom view is not updated and keeps its earlier
                        // size.
                        if (imageInfo != null) {
                            view.update(imageInfo.getWidth(), imageInfo.getHeight());
                        }
                    }
                })
                .build();
        view.setController(controller);
    }

    public static void displayImage(SimpleDraweeView view, String url, int width, int height) {
        displayImage(view, TextUtils.isEmpty(url) ? null : Uri.parse(url), width, height);
    }

    /**
     * ResizeOptions lets the pipeline decode the picture near width by height instead of at full
     * size; the unsized overload never sets them.
     */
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
