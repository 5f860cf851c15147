package com.loopeer.android.apps.idting4android.shadows;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Test glue: takes the place of Robolectric's stand-in TabHost (which puts the tab indicators
 * beside the tab bar instead of in it) and implements nothing, so the platform's TabHost runs.
 */
@Implements(TabHost.class)
public class ShadowTabHostUnfaked extends ShadowViewGroup {
}
