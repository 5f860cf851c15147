package com.android.internal.util;

/**
 * Test glue: the platform interface that Fresco 0.9.0 uses and android-all 15 no longer has.
 */
public interface Predicate<T> {
    boolean apply(T t);
}
