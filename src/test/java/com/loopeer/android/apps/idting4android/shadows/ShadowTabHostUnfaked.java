package com.loopeer.android.apps.idting4android.shadows;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Test glue: takes the place of Robolectric's stand-in TabHost and TabSpec (which put the tab
 * indicators beside the tab bar instead of in it) and implements nothing, so the platform's own
 * TabHost runs.
 */
@Implements(TabHost.class)
public class ShadowTabHostUnfaked extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class ShadowTabSpecUnfaked {
    }
}
