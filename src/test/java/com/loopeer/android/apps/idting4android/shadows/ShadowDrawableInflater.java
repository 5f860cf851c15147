package com.loopeer.android.apps.idting4android.shadows;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableInflater;
import android.view.InflateException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test glue: loads drawable classes named in XML through the sandbox class loader, so that the
 * framework drawables of a plain ProgressBar inflate under Robolectric.
 */
@Implements(value = DrawableInflater.class, isInAndroidSdk = false)
public class ShadowDrawableInflater {

    @Implementation
    protected Drawable inflateFromClass(String className) {
        try {
            Class<? extends Drawable> clazz = Class.forName(className, true, Drawable.class.getClassLoader())
                    .asSubclass(Drawable.class);
            return clazz.getConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            InflateException ie = new InflateException("Error inflating class " + className);
            ie.initCause(e);
            throw ie;
        }
    }
}
