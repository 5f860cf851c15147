/*
 * Tests of the launch path. The splash screen reads the "first_start" preference and starts either
 * the guide or the main screen, and the guide's start button opens the main screen. The splash may
 * start its next screen from itself or from the application, so waitForStartedActivity watches
 * both.
 */
package com.loopeer.android.apps.idting4android.ui.activity;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;

import com.loopeer.android.apps.idting4android.AppTestBase;
import com.loopeer.android.apps.idting4android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTestBase {

    /**
     * Peeking leaves the recorded intents in place while waiting. Once one appears, the splash's
     * intent is taken first, falling back to the application's.
     */
    private Intent waitForStartedActivity(SplashActivity splash) {
        Application app = RuntimeEnvironment.getApplication();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null || shadowOf(splash).peekNextStartedActivity() != null);
        Intent intent = shadowOf(splash).getNextStartedActivity();
        return intent != null ? intent : shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void firstStartShowsTheGuideWhichEndsInTheMainScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent guide = waitForStartedActivity(splash);
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        // The splash must finish itself after handing over to the guide.
        waitFor(splash::isFinishing);

        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class, guide).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager);
        // Moves to the last guide page, where the user reaches the start button.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        activity.findViewById(R.id.guide_start).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void laterStartOpensTheMainScreen() {
        // commit() writes synchronously, so the flag is stored before the splash reads it. The
        // value 1 marks an earlier start.
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putInt("first_start", 1).commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), waitForStartedActivity(splash).getComponent().getClassName());
    }
}
