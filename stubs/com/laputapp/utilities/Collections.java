/*
 * A working replacement of the base library's collection helper (com.laputapp.utilities.Collections), written from
 * its callers in this app.
 */
package com.laputapp.utilities;

import java.util.Collection;

public final class Collections {

    private Collections() {
    }

    /** True for a null or an empty collection. */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
