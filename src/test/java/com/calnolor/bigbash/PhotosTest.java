/*
 * Opens a photo album from More, taps its third photo, and checks the SlidingImagesActivity that
 * starts. The pager must hold every photo in the album and open at the tapped one. Its
 * TouchImageView must zoom under synthetic two-finger pinches, with the scale kept between the
 * fitted scale and four times it. The pinches are built from raw MotionEvents, so the view's own
 * gesture handling processes them.
 */
package com.calnolor.bigbash;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.calnolor.bigbash.Activity.SlidingImagesActivity;
import com.calnolor.bigbash.Extra.TouchImageView;
import com.calnolor.bigbash.Fragment.PhotoGridFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Photo albums, an album's grid and the sliding pages with their zoomable image. */
public class PhotosTest extends AppTestBase {

    /** Opens album 0 from More, taps its third photo and starts the activity that asks for. */
    private SlidingImagesActivity openThirdPhoto() {
        start();
        click(R.id.btn_more);
        click(R.id.ll_browse_photos);
        AdapterView<?> albums = waitForList(R.id.photo_list);
        // Each album row shows a title and a date, and album 0 is the one that gets opened.
        assertEquals("Opening Night|2026-12-02|", texts(row(albums, 0)));
        assertEquals(2, albums.getCount());
        tapRow(albums, 0);
        waitForFragment(PhotoGridFragment.class);
        AdapterView<?> grid = waitForList(R.id.photo_grid);
        // Album 0 holds three photos, and position 2 is the third of them.
        assertEquals(3, grid.getCount());
        tapRow(grid, 2);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SlidingImagesActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric only records the started intent, so the activity is built from that intent
        // here.
        return Robolectric.buildActivity(SlidingImagesActivity.class, intent).setup().get();
    }

    /**
     * The pager's children are not in item order, so the tapped photo's page is found by its
     * subtitle.
     */
    private static View page(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (((TextView) page.findViewById(R.id.sub_title)).getText().equals("First ball")) {
                return page;
            }
        }
        throw new AssertionError("no page for the tapped photo");
    }

    @Test
    public void tappedPhotoOpensTheAlbumsPagesAtItsPosition() {
        ViewPager pager = openThirdPhoto().findViewById(R.id.pager);
        waitFor(() -> pager.getAdapter() != null);
        assertEquals(3, pager.getAdapter().getCount());
        // The pager opens at index 2, the photo that was tapped.
        assertEquals(2, pager.getCurrentItem());
        page(pager);
    }

    /**
     * Element 0 of the image matrix is its horizontal scale factor.
     */
    private static float scale(TouchImageView image) {
        float[] values = new float[9];
        image.getImageMatrix().getValues(values);
        return values[0];
    }

    /** Two fingers about the view's centre, moved from one distance apart to another (both above the
     * platform's smallest scaling span). */
    private static void pinch(View view, float from, float to) {
        float cx = view.getWidth() / 2f, cy = view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] properties = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        // The second finger needs its own id, 1, so that the two touches are treated as separate
        // pointers.
        properties[1].id = 1;
        view.dispatchTouchEvent(event(down, MotionEvent.ACTION_DOWN, 1, properties, cx, cy, from));
        // The pointer index sits in the action's upper bits, so shifting 1 into them marks pointer
        // 1 as the finger coming down.
        view.dispatchTouchEvent(event(down, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, properties, cx, cy, from));
        for (int step = 1; step <= 10; step++) {
            // Ten moves, 20 ms apart, widen the gap evenly; for a pinch from 200 to 400, each step
            // adds 20 pixels.
            view.dispatchTouchEvent(event(down + step * 20, MotionEvent.ACTION_MOVE, 2, properties, cx, cy, from + (to - from) * step / 10));
        }
        // Pointer 1 lifts first and pointer 0 last, ending the gesture in the same order as a real
        // pinch.
        view.dispatchTouchEvent(event(down + 240, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, properties, cx, cy, to));
        view.dispatchTouchEvent(event(down + 260, MotionEvent.ACTION_UP, 1, properties, cx, cy, to));
    }

    /**
     * Builds one event with both fingers on a horizontal line through the centre, the given number
     * of pixels apart.
     */
    private static MotionEvent event(long time, int action, int count, MotionEvent.PointerProperties[] properties, float cx, float cy, float apart) {
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        coords[0].x = cx - apart / 2;
        coords[1].x = cx + apart / 2;
        coords[0].y = coords[1].y = cy;
        coords[0].pressure = coords[1].pressure = coords[0].size = coords[1].size = 1;
        // The arguments after coords are meta state 0, button state 0, x and y precision 1, and
        // device id, edge flags, source and flags all 0.
        return MotionEvent.obtain(time - 300, time, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void pinchZoomsTheImageWithinItsLimits() {
        ViewPager pager = openThirdPhoto().findViewById(R.id.pager);
        waitFor(() -> pager.getAdapter() != null);
        TouchImageView image = page(pager).findViewById(R.id.imgDisplay);
        // The stand-in's image (64 pixels wide) has replaced the placeholder.
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 64);
        // Idling lets the view fit the new bitmap before the fitted scale is read.
        shadowOf(getMainLooper()).idle();
        float fitted = scale(image);
        pinch(image, 200, 400);
        // The detector counts from the span at which it recognises the pinch, a little past 200.
        assertEquals(1.7, scale(image) / fitted, 0.2);
        pinch(image, 200, 2000);
        // Spreading from 200 to 2000 asks for ten times the scale, but it stops at four times the
        // fitted scale.
        assertEquals(4, scale(image) / fitted, 0.001);
        pinch(image, 2000, 180);
        // From four times, closing from 2000 to 180 would give about 0.36, so the scale stops at
        // exactly the fitted value.
        assertEquals(1, scale(image) / fitted, 0.001);
    }
}
