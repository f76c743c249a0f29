/*
 * Robolectric tests drive BlurActivity as a user would: they open it, wait for the default photo,
 * then drag, pinch and tap buttons. After each action they compare pixels of the composed bitmap
 * against the original or the blur. Touch gestures are given in photo coordinates and mapped to
 * view pixels through the view's own matrix, so they land on the same photo points at any fit. The
 * ad config is cleared before each test, so saving goes straight to the result screen.
 */
package com.brirara.blurphotoeditor.activity;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.brirara.blurphotoeditor.R;
import com.brirara.blurphotoeditor.utils.Constant;
import com.bumptech.glide.Glide;

import host.Device;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowScaleGestureDetector;

import java.io.File;
import java.nio.file.Files;

// The default photo (400x300) has a black bar at x 40..80, y 40..260: photo points (60, 100) and
// (60, 150) are black in the original and not in the blur.
@RunWith(RobolectricTestRunner.class)
public class BlurActivityTest {

    @Before
    public void setUp() throws Exception {
        Device.setUp();
        // With no ad config, onCreate loads no ads and saveBitmap opens ResultActivity itself.
        Constant.adsModel = null;
        // The static photo would otherwise survive from an earlier test, and open() would stop
        // waiting before the new photo has arrived.
        BlurActivity.originalBitmap = null;
    }

    @After
    public void tearDown() {
        // This resets Glide's shared state so each test's load starts fresh.
        Glide.tearDown();
    }

    private static BlurActivity open(Intent intent) throws InterruptedException {
        BlurActivity blur = Robolectric.buildActivity(BlurActivity.class, intent).setup().get();
        // This waits for the asynchronous Glide load, because every later check needs
        // originalBitmap and the mask.
        assertTrue(Device.waitFor(() -> BlurActivity.originalBitmap != null));
        return blur;
    }

    /** One event on the view, with one pointer per (x, y) pair. */
    private static void touch(View v, int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // n is both the pointer count and the array length. Passing two pairs makes
        // getPointerCount() return 2, which in the view breaks the stroke.
        MotionEvent e = MotionEvent.obtain(0, 0, action, n, props, coords, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** A one-finger drag through photo points, moved by (dx, dy) view pixels. */
    private static void drag(TouchImageView v, float dx, float dy, float... imagePoints) {
        float[] p = imagePoints.clone();
        // This turns photo points into view points. Because stroke inverts the same matrix, the
        // brush lands back on the given photo points, shifted by any brush offset.
        v.imageMatrix.mapPoints(p);
        for (int i = 0; i < p.length; i += 2)
            touch(v, i == 0 ? ACTION_DOWN : ACTION_MOVE, p[i] + dx, p[i + 1] + dy);
        // The UP event clears lastPoint in the view, so the next drag does not join onto this one.
        touch(v, ACTION_UP, p[p.length - 2] + dx, p[p.length - 1] + dy);
    }

    /** A pinch step: Robolectric's detector hands the listener the factor it is given. */
    private static void pinch(TouchImageView v, float factor) {
        ShadowScaleGestureDetector detector = shadowOf(v.scaleDetector);
        detector.setScaleFactor(factor);
        // Calling onScale directly bypasses real multi-touch events, so the test can set an exact
        // factor.
        detector.getListener().onScale(v.scaleDetector);
    }

    private static int composed(BlurActivity a, int x, int y) {
        // Coordinates here are photo pixels, because composedBitmap has the photo's size.
        return a.touchImageView.composedBitmap.getPixel(x, y);
    }

    private static int resId(ImageView v) {
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void blurTileClearStrokeThenSave() throws Exception {
        // The permission is granted ahead of time so that any storage check passes on the first
        // try.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.relativeBlur).performClick();
        BlurActivity blur = open(shadowOf(main).getNextStartedActivity());
        Bitmap original = BlurActivity.originalBitmap, blurred = BlurActivity.blurredBitmap;
        // This is a precondition: the black bar has to look different after blurring, or the pixel
        // checks below would prove nothing.
        assertNotEquals(original.getPixel(60, 100), blurred.getPixel(60, 100));

        // This drag runs along y = 100 from x = 20 to x = 100, straight through the bar, in the
        // default clear mode. Point (60, 200) lies outside the stroke and stays blurred.
        drag(blur.touchImageView, 0, 0, 20, 100, 60, 100, 100, 100);
        assertEquals(original.getPixel(60, 100), composed(blur, 60, 100));
        assertEquals(blurred.getPixel(60, 200), composed(blur, 60, 200));
        assertNotEquals(original.getPixel(60, 200), composed(blur, 60, 200));

        blur.findViewById(R.id.saveBtn).performClick();
        Intent result = shadowOf(blur).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        File saved = new File(result.getStringExtra("imageSaveLocation"));
        assertEquals(Constant.getSaveFolderPath(blur), saved.getParent());
        assertTrue(saved.getName().endsWith(".png"));
        byte[] bytes = Files.readAllBytes(saved.toPath());
        Bitmap png = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // The decoded PNG keeps the same split: the original where the mask is open and the blur
        // elsewhere.
        assertEquals(original.getPixel(60, 100), png.getPixel(60, 100));
        assertEquals(blurred.getPixel(60, 200), png.getPixel(60, 200));
    }

    @Test
    public void blurBrushPaintsBlurBackAndIsTheOneSelectedMode() throws Exception {
        BlurActivity blur = open(null);
        drag(blur.touchImageView, 0, 0, 20, 100, 100, 100);
        blur.toolButton.performClick();
        assertEquals(R.drawable.tool_selected_icon, resId(blur.toolButton));
        assertEquals(R.drawable.clear_icon, resId(blur.clearButton));
        // Blur mode uses the CLEAR-mode paint on the mask, so repeating the same path closes what
        // the first drag opened.
        drag(blur.touchImageView, 0, 0, 20, 100, 100, 100);
        assertEquals(BlurActivity.blurredBitmap.getPixel(60, 100), composed(blur, 60, 100));
    }

    @Test
    public void resetClosesTheMaskAndZoom() throws Exception {
        BlurActivity blur = open(null);
        drag(blur.touchImageView, 0, 0, 20, 100, 100, 100);
        blur.touchImageView.zoomScale = 3;
        blur.findViewById(R.id.resetBtn).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // This runs anything the dialog click queued on the main looper before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BlurActivity.blurredBitmap.getPixel(60, 100), composed(blur, 60, 100));
        assertEquals(1f, blur.touchImageView.zoomScale, 0);
    }

    @Test
    public void pinchZoomIsClampedToOneToFive() throws Exception {
        BlurActivity blur = open(null);
        TouchImageView v = blur.touchImageView;
        // This is the fit scale at zoom 1, taken from the matrix.
        float fit = v.imageMatrix.mapRadius(1f);
        // 1 × 10 = 10 is clamped to 5. The next step gives 5 × 0.1 = 0.5, which is clamped back up
        // to 1.
        pinch(v, 10);
        assertEquals(5f, v.zoomScale, 0);
        assertEquals(5 * fit, v.imageMatrix.mapRadius(1f), 1e-3);
        pinch(v, 0.1f);
        assertEquals(1f, v.zoomScale, 0);
        assertEquals(fit, v.imageMatrix.mapRadius(1f), 1e-3);
    }

    @Test
    public void offsetMovesLaterStrokesAwayFromTheFinger() throws Exception {
        BlurActivity blur = open(null);
        TouchImageView v = blur.touchImageView;
        blur.offsetButton.performClick();
        touch(v, ACTION_DOWN, 100, 100);
        // In offset mode the move from y 100 to y 60 sets offsetY to −40 and leaves offsetX at 0.
        // It draws nothing on the mask.
        touch(v, ACTION_MOVE, 100, 60);
        touch(v, ACTION_UP, 100, 60);
        blur.clearButton.performClick();
        // The finger runs 40 view px (50 photo px) below the line the brush draws.
        drag(v, 0, 40, 20, 100, 100, 100);
        assertEquals(BlurActivity.originalBitmap.getPixel(60, 100), composed(blur, 60, 100));
        // The finger itself passed over photo y = 150, and that point stays blurred.
        assertEquals(BlurActivity.blurredBitmap.getPixel(60, 150), composed(blur, 60, 150));
    }
}
