/*
 * Declares one callback that takes a vertical scroll position, scrollY, so an implementer can
 * reposition its holder.
 */
package com.loopeer.android.apps.idting4android.ui.views;

public interface SlidingTabHolder {

    void adjustHolder(int scrollY);
}
