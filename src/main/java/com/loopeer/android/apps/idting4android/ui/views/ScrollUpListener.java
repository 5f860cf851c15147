/*
 * Callback contract for reacting to upward scroll offsets within a header's height bounds.
 */
package com.loopeer.android.apps.idting4android.ui.views;

public interface ScrollUpListener {
    void onScrollUp(int yOffset);

    int getHeaderHeight();

    int getHeaderMinHeight();
}
