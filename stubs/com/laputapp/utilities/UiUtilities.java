/*
 * A working replacement of the base library's view helper (com.laputapp.utilities.UiUtilities), written from its
 * callers in this app.
 */
package com.laputapp.utilities;

import android.view.View;

public final class UiUtilities {

    private UiUtilities() {
    }

    /** The view with this id inside parent, typed as the caller needs it. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T getView(View parent, int id) {
        return (T) parent.findViewById(id);
    }
}
