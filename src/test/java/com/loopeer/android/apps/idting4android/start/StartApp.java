/*
 * Drives the app the way the start command does. It starts StubServer on a free port, points the
 * app at it through the idting.endpoint system property, then follows the launcher intent twice.
 * follow builds each activity and lets it settle. It shows the screen and every further TabHost
 * tab, then takes the next activity the screen started. show prints the visible texts gathered by
 * collectTexts and draws the decor view into a PNG. The server is stopped in finally, even if a
 * screen throws.
 */
package com.loopeer.android.apps.idting4android.start;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: starts the server replacement, then launches the app from the manifest's launcher
 * activity under Robolectric and follows each screen it opens, printing its visible texts and writing a PNG of it
 * to target/screens/. It starts the app twice: the first start, then a later one.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {

    /**
     * The path is relative, so the folder is created under the working directory of the test run.
     */
    private final File mScreens = new File("target/screens");
    /**
     * The shot counter is shared by both runs, so file names never repeat across them. For
     * example, the third shot, of a MainActivity tab, is named "03-MainActivity-<tag>".
     */
    private int mShot;

    @Test
    public void start() throws Exception {
        // Port 0 lets the server choose a free port, and getPort returns the one it got. The
        // property must be set before the first activity is built so that the app's requests go to
        // the stub.
        StubServer.start(0);
        System.setProperty("idting.endpoint", "http://127.0.0.1:" + StubServer.getPort());
        mScreens.mkdirs();
        Application app = RuntimeEnvironment.getApplication();
        try {
            // Both passes run in the same application without a reset, so anything the first pass
            // stored is still there for the second.
            for (String run : new String[]{"first start", "later start"}) {
                System.out.println("=== " + run + " ===");
                Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
                follow(app, intent);
            }
        } finally {
            StubServer.stop();
        }
    }

    private void follow(Application app, Intent intent) throws Exception {
        // The loop ends when a screen starts nothing (a null intent) or after six screens, which
        // stops screens that keep starting each other.
        for (int screens = 0; intent != null && screens < 6; screens++) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            settle(3);
            TabHost tabs = activity.findViewById(android.R.id.tabhost);
            show(activity, tabs == null ? "" : "-" + tabs.getCurrentTabTag());
            // Tab 0 was already shown above, so the loop starts at 1. It stops when setCurrentTab
            // throws, or when the current tab did not become i, which means there is no tab at
            // that index.
            for (int i = 1; tabs != null; i++) {
                try {
                    tabs.setCurrentTab(i);
                } catch (IllegalStateException noSuchTab) {
                    break;
                }
                if (tabs.getCurrentTab() != i) {
                    break;
                }
                settle(2);
                show(activity, "-" + tabs.getCurrentTabTag());
            }
            // Only the first intent found is followed: the activity's own starts are checked
            // first, then those made through the application.
            intent = shadowOf(activity).getNextStartedActivity();
            if (intent == null) {
                intent = shadowOf(app).getNextStartedActivity();
            }
        }
    }

    /** Lets the screen's timers, background threads and server replies run for about the given seconds. */
    private void settle(int seconds) throws InterruptedException {
        // Each step runs 100 ms of main-looper time and also sleeps 100 ms of real time, so real
        // background threads progress too. For example, settle(3) makes 30 steps, about 3 seconds
        // of each.
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    private void show(Activity activity, String part) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The two-digit counter keeps the files in shot order when sorted by name, up to 99 shots.
        String name = String.format("%02d-%s", ++mShot, activity.getClass().getSimpleName() + part);
        System.out.println("--- screen " + name + " ---");
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        for (String text : texts) {
            System.out.println("  " + text);
        }
        // A decor view that has not been laid out has a zero size, and a bitmap cannot be created
        // at that size, so the PNG is skipped.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File(mScreens, name + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("  [" + png.getPath() + "]");
        }
    }

    private void collectTexts(View view, List<String> texts) {
        // An invisible or gone view is skipped with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                // Newlines become spaces, so each text prints on one line.
                texts.add(text.toString().trim().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
