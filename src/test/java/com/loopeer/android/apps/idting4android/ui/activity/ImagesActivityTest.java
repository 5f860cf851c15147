/*
 * Robolectric tests of the picture screens. They open a shop's gallery grid and follow a picture
 * to ImageSwitcherActivity at the tapped position. They check that a recreated
 * ImageSwitcherActivity still requests the right URL. They pinch-zoom and then tap
 * ScaleImageActivity, which should close it. The touch helper builds the multi-finger MotionEvents
 * that the gesture test sends.
 */
package com.loopeer.android.apps.idting4android.ui.activity;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.zoom.photodraweeview.PhotoDraweeView;
import com.loopeer.android.apps.idting4android.AppTestBase;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.ui.widget.MutipleTouchViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ImagesActivityTest extends AppTestBase {

    @Test
    public void aShopsGalleryOpensAndAPictureOpensEnlarged() {
        Intent intent = new Intent(getContext(), ImagesActivity.class)
                .putExtra("extra_id", "9001").putExtra("extra_type", ImagesActivity.ImageType.IMAGE_SHOP.toString());
        ImagesActivity images = Robolectric.buildActivity(ImagesActivity.class, intent).setup().get();
        RecyclerView grid = (RecyclerView) images.findViewById(R.id.recycler_view);
        // Waits for the three pictures of shop "9001" before laying the grid out.
        waitFor(() -> grid.getAdapter().getItemCount() == 3);
        // measure(0, 0) passes UNSPECIFIED specs; the layout that follows gives the grid a 320 by
        // 480 size so it creates child views, and child 1 is the second picture.
        grid.measure(0, 0);
        grid.layout(0, 0, 320, 480);
        grid.getChildAt(1).performClick();

        Intent switcher = shadowOf(images).getNextStartedActivity();
        assertEquals(ImageSwitcherActivity.class.getName(), switcher.getComponent().getClassName());
        ArrayList<String> urls = switcher.getStringArrayListExtra("image_url");
        assertEquals(3, urls.size());
        // Index 1 is the clicked picture, so its URL is the shop's "b" picture.
        assertTrue(urls.get(1).endsWith("pic/shop-9001-b.png"));

        ImageSwitcherActivity activity = Robolectric.buildActivity(ImageSwitcherActivity.class, switcher).setup().get();
        MutipleTouchViewPager pager = (MutipleTouchViewPager) activity.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        // The pager opens at the tapped position, 1, not at the first picture.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(activity.findViewById(R.id.image_scale_image) instanceof PhotoDraweeView);
    }

    @Test
    public void aRecreatedPictureShowsItsUrlAgain() {
        ArrayList<String> urls = new ArrayList<>(Arrays.asList("http://127.0.0.1/pic/a.png", "http://127.0.0.1/pic/b.png"));
        ActivityController<ImageSwitcherActivity> controller = Robolectric.buildActivity(ImageSwitcherActivity.class,
                new Intent(getContext(), ImageSwitcherActivity.class).putExtra("image_url", urls).putExtra("image_position", 1));
        // recreate() destroys the activity and builds a new one, so what follows checks the state
        // after recreation, not after the first start.
        controller.setup().recreate();
        MutipleTouchViewPager pager = (MutipleTouchViewPager) controller.get().findViewById(R.id.view_pager);
        // instantiateItem returns the page fragment for position 1, whose view holds the
        // PhotoDraweeView.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, 1);
        // The picture's request, as the view's controller holds it (Fresco never ends it here).
        Object supplier = ReflectionHelpers.getField(((PhotoDraweeView) page.getView().findViewById(R.id.image_scale_image)).getController(), "mDataSourceSupplier");
        // Reads the request out of the supplier object by reflection, because the controller gives
        // no public way to get its request.
        assertEquals("http://127.0.0.1/pic/b.png", ((ImageRequest) ReflectionHelpers.getField(supplier, "val$imageRequest")).getSourceUri().toString());
    }

    /**
     * xy holds flat x, y pairs, one pair per finger; for example (60, 100, 260, 300) makes two
     * pointers with ids 0 and 1, and an odd last value is ignored.
     */
    private static MotionEvent touch(long downTime, int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        // All events of one gesture share downTime while the event time is now; the trailing
        // arguments are meta state, buttons, x and y precision 1, device, edge flags, source and
        // flags.
        return MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, count, properties, coords,
                0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void aPinchEnlargesThePictureAndATapCloses() {
        Intent intent = new Intent(getContext(), ScaleImageActivity.class)
                .putExtra("image_url", "http://127.0.0.1/pic/a.png").putExtra("extra_scale_type", "0");
        ScaleImageActivity activity = Robolectric.buildActivity(ScaleImageActivity.class, intent).setup().get();
        PhotoDraweeView photo = (PhotoDraweeView) activity.findViewById(R.id.image_scale_image);
        // A layout gives the view a size, which the zoom gesture needs.
        photo.layout(0, 0, 320, 460);

        long down = SystemClock.uptimeMillis();
        photo.dispatchTouchEvent(touch(down, MotionEvent.ACTION_DOWN, 60, 100));
        // Encodes pointer index 1 into the action, so the second finger goes down at (260, 300).
        photo.dispatchTouchEvent(touch(down, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 60, 100, 260, 300));
        for (int step = 1; step <= 5; step++) {
            SystemClock.sleep(20);
            // The fingers spread apart at each step; by step 5 they sit at (10, 50) and (310,
            // 400), about 461 pixels apart against 283 at the start, a ratio of about 1.6, above
            // the 1.2 that is checked. The 20 ms sleeps move the clock forward between moves.
            photo.dispatchTouchEvent(touch(down, MotionEvent.ACTION_MOVE, 60 - 10 * step, 100 - 10 * step, 260 + 10 * step, 300 + 20 * step));
        }
        photo.dispatchTouchEvent(touch(down, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 10, 50, 310, 400));
        photo.dispatchTouchEvent(touch(down, MotionEvent.ACTION_UP, 10, 50));
        assertTrue(photo.getScale() > 1.2f);
        assertFalse(activity.isFinishing());

        // A fresh down and up at one point with a new down time is a tap, not part of the pinch.
        long tap = SystemClock.uptimeMillis();
        photo.dispatchTouchEvent(touch(tap, MotionEvent.ACTION_DOWN, 160, 230));
        photo.dispatchTouchEvent(touch(tap, MotionEvent.ACTION_UP, 160, 230));
        assertTrue(activity.isFinishing());
    }
}
