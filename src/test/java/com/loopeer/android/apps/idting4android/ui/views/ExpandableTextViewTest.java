/*
 * Checks by rendering that an ExpandableTextView holding twelve lines shows a grey icon after one
 * click: the view is laid out in a bare Robolectric activity, clicked, drawn into a bitmap and
 * searched for that colour.
 */
package com.loopeer.android.apps.idting4android.ui.views;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.loopeer.android.apps.idting4android.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's own expandable text: a long text opens on a click and shows its close icon.
 */
public class ExpandableTextViewTest extends AppTestBase {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anExpandedLongTextShowsItsCloseIcon() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ExpandableTextView text = new ExpandableTextView(activity);
        text.setTextColor(Color.RED);
        // Width fills the activity and height wraps the text, so the bitmap sized from getWidth
        // and getHeight covers everything the view draws.
        activity.setContentView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        StringBuilder lines = new StringBuilder();
        for (int i = 1; i <= 12; i++) {
            lines.append("第").append(i).append("行\n");
        }
        text.setText(lines);
        // Idling the main looper lets layout and posted work run before the click, and the second
        // idle lets the click's effect settle before drawing.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(200));
        text.performClick();
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(200));

        // Layout must have run by now, since createBitmap throws when the width or height is zero.
        Bitmap shot = Bitmap.createBitmap(text.getWidth(), text.getHeight(), Bitmap.Config.ARGB_8888);
        text.draw(new Canvas(shot));
        // the close icon is the one grey (#616161) thing drawn; the text is red
        boolean icon = false;
        // The !icon conditions end both loops at the first matching pixel.
        for (int y = 0; y < shot.getHeight() && !icon; y++) {
            for (int x = 0; x < shot.getWidth() && !icon; x++) {
                icon = shot.getPixel(x, y) == 0xFF616161;
            }
        }
        assertTrue(icon);
    }
}
