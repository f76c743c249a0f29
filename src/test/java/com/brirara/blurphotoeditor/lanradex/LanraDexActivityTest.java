/*
 * Exercises the blur editor: choosing a photo from the gallery or the camera, cropping, the shape
 * list that picks the sharp region, the blur slider, two-finger touches, translation limits,
 * saving and the exit prompt. The activity keeps its image view, bitmaps, sizes and shape list in
 * static fields, so the tests read them directly; setUp nulls originalBitmap, builds a fresh
 * activity and waits until the default photo has loaded under the source dialog. photo draws a
 * checkerboard of 8 px squares so that contrast can tell sharp areas, with a red range near 200,
 * from blurred ones near 0. Loading and blurring finish later, so the checks poll with
 * Device.waitFor.
 */
package com.brirara.blurphotoeditor.lanradex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.brirara.blurphotoeditor.R;
import com.brirara.blurphotoeditor.activity.ResultActivity;
import com.bumptech.glide.Glide;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import host.Device;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
public class LanraDexActivityTest {
    private ActivityController<LanraDexActivity> controller;
    private LanraDexActivity activity;

    @Before
    public void setUp() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Device.setUp();
        // Cleared so that the wait below sees this activity's load and not a bitmap left from an
        // earlier test.
        LanraDexActivity.originalBitmap = null;
        controller = Robolectric.buildActivity(LanraDexActivity.class).setup();
        activity = controller.get();
        // the default photo shows first, under the photo source dialog
        assertTrue(Device.waitFor(() -> LanraDexActivity.originalBitmap != null));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    /** A 480x300 photo of 8 px red and blue squares: sharp it has strong edges, blurred none. */
    private static void photo(OutputStream out) {
        Bitmap bitmap = Bitmap.createBitmap(480, 300, Bitmap.Config.ARGB_8888);
        // (x / 8 + y / 8) % 2 alternates every 8 px in both directions: (0,0) is red, (8,0) blue
        // and (8,8) red again.
        for (int y = 0; y < 300; y++)
            for (int x = 0; x < 480; x++)
                bitmap.setPixel(x, y, (x / 8 + y / 8) % 2 == 0 ? Color.rgb(200, 0, 0) : Color.rgb(0, 0, 200));
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }

    /** Red range around (cx, cy): about 200 where the photo is sharp, near 0 where it is blurred. */
    private static int contrast(Bitmap bitmap, int cx, int cy) {
        // The window reaches 8 px on every side of the centre, so cx and cy must be at least 8 px
        // from the bitmap's edges or getPixel throws.
        int min = 255, max = 0;
        for (int y = cy - 8; y <= cy + 8; y++)
            for (int x = cx - 8; x <= cx + 8; x++) {
                min = Math.min(min, Color.red(bitmap.getPixel(x, y)));
                max = Math.max(max, Color.red(bitmap.getPixel(x, y)));
            }
        return max - min;
    }

    private Bitmap screen() {
        // Renders the image view into a bitmap of its own size so the composed result can be
        // sampled.
        TouchImage view = LanraDexActivity.imageView;
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap)); // one draw composes and shows it, and asks for no other
        assertFalse(view.isDirty());
        return bitmap;
    }

    @Test
    public void pickCropShapeSave() throws Exception {
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0); // Choose from Gallery
        ShadowActivity shadow = shadowOf(activity);
        // Answering the pick request with the photo's file uri makes the editor start a crop
        // request.
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = new File(activity.getCacheDir(), "photo.png");
        try (OutputStream out = new FileOutputStream(photo)) {
            photo(out);
        }
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        // The cropper, run with its defaults, finishes with RESULT_OK; its result intent is handed
        // back as the answer to the crop request.
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        shadow.receiveResult(crop, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
        // Polls until the cropped photo's full 480 px width has reached the editor.
        assertTrue(Device.waitFor(() -> LanraDexActivity.imageWidth == 480));

        TouchImage view = LanraDexActivity.imageView;
        Bitmap shown = screen();
        float[] m = view.matrixValues;
        // The centre of the view lies inside the shape and stays sharp; 12 px inside the image's
        // top-left corner, found from the view's translation values, lies outside it and is
        // blurred.
        assertTrue(contrast(shown, view.getWidth() / 2, view.getHeight() / 2) > 150);
        assertTrue(contrast(shown, (int) m[Matrix.MTRANS_X] + 12, (int) m[Matrix.MTRANS_Y] + 12) < 30);

        // Ticking the border before saving draws the shape's outline into the output.
        LanraDexActivity.borderCheckBox.performClick();
        activity.findViewById(R.id.saveBtn).performClick();
        Intent result = shadow.getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        String path = result.getStringExtra("imageSaveLocation");
        // The output lands in a Pictures folder named after the app.
        assertTrue(path, path.endsWith("Pictures/" + activity.getString(R.string.app_name) + "/" + new File(path).getName()));
        Bitmap saved = BitmapFactory.decodeFile(path);
        assertEquals(480, saved.getWidth());
        // Saved at full width: the centre (240,150) stays sharp while the corner (20,20) is
        // blurred.
        assertTrue(contrast(saved, 240, 150) > 150);
        assertTrue(contrast(saved, 20, 20) < 30);
        // the diamond's outline (b_24: edge 185,15 - 70,135 of a 370 box) drawn 300 px wide at the centre
        int white = 0;
        // A 7x7 window on the path of that outline must hold at least one white pixel.
        for (int y = 58; y <= 64; y++)
            for (int x = 190; x <= 196; x++)
                white += saved.getPixel(x, y) == Color.WHITE ? 1 : 0;
        assertTrue(white > 0);
    }

    /** The shape list's item for position, scrolled into view and laid out. */
    private static ImageView item(int position) throws Exception {
        RecyclerView list = LanraDexActivity.shapesRecyclerView;
        // Scrolling and then waiting for a laid-out holder ensures the click lands on a bound
        // view.
        list.scrollToPosition(position);
        assertTrue(Device.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null && !list.isLayoutRequested()));
        return (ImageView) list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void tappingShapes() throws Exception {
        TouchImage view = LanraDexActivity.imageView;
        // defaultZoom is read as the index of the selected shape, as the equality check after
        // selecting another shape confirms.
        int selected = view.defaultZoom;
        assertSame(view.shaderPrimary, view.overlayPaint.getShader());
        // tapping the selected shape swaps blur inside and outside, and back
        item(selected).performClick();
        assertFalse(view.useSourceBitmap);
        assertSame(view.shaderSecondary, view.overlayPaint.getShader());
        item(selected).performClick();
        assertTrue(view.useSourceBitmap);
        assertSame(view.shaderPrimary, view.overlayPaint.getShader());
        // another shape is selected, highlighted and centred
        view.touchPosition.set(5, 5);
        item(selected + 1).performClick();
        assertEquals(selected + 1, view.defaultZoom);
        assertEquals(view.centerPoint, view.touchPosition);
        // Only the selected item carries the LayerDrawable highlight; the one before it loses it.
        assertTrue(item(selected + 1).getDrawable() instanceof LayerDrawable);
        assertFalse(item(selected).getDrawable() instanceof LayerDrawable);
    }

    @Test
    public void clampTranslation() {
        TouchImage view = LanraDexActivity.imageView;
        // larger content must cover the view: range [-120, 0]
        assertEquals(-30f, view.clampTranslation(30, 1080, 1200), 0f);
        assertEquals(30f, view.clampTranslation(-150, 1080, 1200), 0f);
        assertEquals(0f, view.clampTranslation(-60, 1080, 1200), 0f);
        // smaller content stays inside: range [0, 580]
        assertEquals(10f, view.clampTranslation(-10, 1080, 500), 0f);
        assertEquals(-20f, view.clampTranslation(600, 1080, 500), 0f);
    }

    @Test
    public void seekBarBlursWithRadiusOneToTwentyFive() throws Exception {
        SeekBar seekBar = activity.blurSeekBar;
        // released without a move, the photo is blurred again at the radius the slider shows
        Bitmap first = LanraDexActivity.blurredBitmap;
        // Releasing the slider without moving it re-blurs at the current radius, giving a new
        // bitmap that is just as blurred.
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        assertTrue(Device.waitFor(() -> LanraDexActivity.blurredBitmap != first));
        assertEquals(contrast(first, 40, 100), contrast(LanraDexActivity.blurredBitmap, 40, 100));
        // Progress 0 to 100 maps to a radius, extraSize, of 1 to 25.
        seekBar.setProgress(0);
        assertEquals(1, LanraDexActivity.imageView.extraSize);
        seekBar.setProgress(100);
        assertEquals(25, LanraDexActivity.imageView.extraSize);
        seekBar.setProgress(0);
        // The label shows the raw progress, 0, while the radius is 1; the bitmap is still the one
        // blurred at 25 until the slider is released.
        assertEquals("0", activity.blurText.getText().toString());
        Bitmap before = LanraDexActivity.blurredBitmap; // radius 25
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar); // re-blurs on release
        assertTrue(Device.waitFor(() -> LanraDexActivity.blurredBitmap != before));
        // the default photo's black bar: its edge at x 40 stays sharper with radius 1
        assertTrue(contrast(LanraDexActivity.blurredBitmap, 40, 100) > contrast(before, 40, 100) + 50);
    }

    /** Two fingers inside the image, which lies below the title bar, are not at the screen's edge. */
    @Test
    public void twoFingersInsideTheImageAreNotAtTheEdge() {
        TouchImage view = LanraDexActivity.imageView;
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The view starts more than 40 px down the window, so a finger 40 px below its top is
        // still inside it.
        assertTrue(at[1] > 40);
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        props[0].id = 0;
        props[1].id = 1;
        // Both pointers are placed in window coordinates, 200 and 40 px below the view's top, and
        // are shifted into view coordinates further down.
        coords[0].x = coords[1].x = at[0] + view.getWidth() / 2f;
        coords[0].y = at[1] + 200;
        coords[1].y = at[1] + 40;
        // The second finger (pointer index 1) goes down while two pointers are present.
        MotionEvent event = MotionEvent.obtain(0, 0, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT,
                2, props, coords, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
        event.offsetLocation(-at[0], -at[1]); // screen to view, as the window hands it on
        view.dispatchTouchEvent(event);
        assertFalse(view.rotationDetector.scaling);
    }

    @Test
    public void cameraPhotoGoesToCropAndCancelCloses() throws Exception {
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(1); // Take Photo
        ShadowActivity shadow = shadowOf(activity);
        Intent camera = shadow.getNextStartedActivityForResult().intent;
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output uri uses the package name as its authority, so the test can write the photo
        // through the content resolver as a camera would.
        assertEquals(activity.getPackageName(), output.getAuthority());
        try (OutputStream out = activity.getContentResolver().openOutputStream(output)) {
            photo(out); // what the camera does
        }
        shadow.receiveResult(camera, Activity.RESULT_OK, null);
        // After the camera returns, the crop input is a file in the album folder under external
        // Pictures that holds the full 480 px photo.
        Uri input = shadow.getNextStartedActivityForResult().intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        assertEquals(480, BitmapFactory.decodeFile(input.getPath()).getWidth());
        assertEquals(new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), activity.getString(R.string.album_name)),
                new File(input.getPath()).getParentFile());

        activity.findViewById(R.id.newBtn).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The third item only dismisses the dialog.
        shadowOf(dialog.getListView()).performItemClick(2); // Cancel
        assertFalse(dialog.isShowing());

        // the camera answers after the editor was recreated, which forgets the photo's path: nothing to crop
        activity.findViewById(R.id.newBtn).performClick();
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(1);
        camera = shadow.getNextStartedActivityForResult().intent;
        // recreate builds a new instance, and the camera's answer is delivered to that new
        // instance.
        LanraDexActivity recreated = controller.recreate().get();
        shadowOf(recreated).receiveResult(camera, Activity.RESULT_OK, null);
        assertNull(shadowOf(recreated).getNextStartedActivityForResult());
    }

    @Test
    public void backAsksBeforeExit() {
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // No dismisses the prompt and keeps the editor open; Yes finishes it.
        dialog.findViewById(R.id.btnNegative).performClick();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        assertTrue(activity.isFinishing());
    }
}
