/*
 * Covers the saved-pictures screens: the My Work grid, the full-screen viewer, delete and share
 * from both, the storage permission request and the full-screen ad shown before the viewer opens.
 * saveImages writes small solid PNGs with rising modification times into the app's save folder, so
 * the newest-first order and the colour of each cell are known in advance. Images load
 * asynchronously, so checks poll with Device.waitFor until drawables are set; colorOf reads a
 * drawable back by drawing it into a 1x1 bitmap. Device.setUp runs before each test, and tearDown
 * clears the static ad config and Glide so loaded images and ads do not carry over.
 */
package com.brirara.blurphotoeditor.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brirara.blurphotoeditor.R;
import com.brirara.blurphotoeditor.model.AdsDataModel;
import com.brirara.blurphotoeditor.model.AdsModel;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyStudioActivityTest {

    @Before
    public void setUp() throws Exception {
        Device.setUp();
    }

    @After
    public void tearDown() {
        Constant.adsModel = null;
        Glide.tearDown();
    }

    /** My Work -> grid newest first -> viewer at the tapped image -> delete there -> the next one shows. */
    @Test
    public void myWorkGridViewerDelete() throws Exception {
        // Modification times rise in call order, so the newest-first grid should list red, green,
        // blue.
        List<File> files = saveImages(Color.BLUE, Color.GREEN, Color.RED);
        // Granted before launch so that My Work opens the studio directly instead of asking for
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.relativeMyWork).performClick();
        MyStudioActivity studio = start(MyStudioActivity.class, shadowOf(main).getNextStartedActivity());

        RecyclerView grid = studio.findViewById(R.id.recycleImages);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(1, grid.getItemDecorationCount());
        int[] shown = new int[3];
        // Polls until all three cells show one of the saved colours, then checks that the order is
        // newest file first.
        Device.waitFor(() -> {
            for (int i = 0; i < 3; i++) shown[i] = colorOf(cell(grid, i, R.id.imageView));
            return Arrays.stream(shown).allMatch(c -> c == Color.RED || c == Color.GREEN || c == Color.BLUE);
        });
        assertArrayEquals(new int[]{Color.RED, Color.GREEN, Color.BLUE}, shown);

        // The second cell is green, so the viewer must open at position 1 and show green.
        cell(grid, 1, R.id.imageView).performClick();
        FullscreenImageActivity viewer = start(FullscreenImageActivity.class, shadowOf(studio).getNextStartedActivity());
        ViewPager pager = viewer.findViewById(R.id.viewpager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(Color.GREEN, pageColor(pager));

        // Confirming delete removes green's file; the pager drops to two pages and shows blue, the
        // next picture, which now sits at the same index.
        viewer.findViewById(R.id.imageDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        assertFalse(files.get(1).exists());
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(Color.BLUE, pageColor(pager));

        viewer.onBackPressed();
        assertTrue(viewer.isFinishing());
    }

    /** Without the grant My Work asks for it, and the grant opens My Studio. */
    @Test
    public void myWorkAsksPermissionFirst() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.relativeMyWork).performClick();
        // Without the grant, My Work requests the storage permission with request code 1 instead
        // of opening the studio.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(main).getNextStartedActivity().getAction());
        assertEquals(1, shadowOf(main).getLastRequestedPermission().requestCode);
        // A granted result for that same code must then start MyStudioActivity.
        main.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(MyStudioActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** With ads on, the tapped image opens once the network's full-screen ad closes. */
    @Test
    public void adsOpenViewerAfterFullScreenAd() throws Exception {
        saveImages(Color.BLUE, Color.RED);
        // One pass per network: the config is built with setters and ads turned on, and the studio
        // started with it loads that network's full-screen ad.
        for (String network : new String[]{"admob", "facebook"}) {
            AdsDataModel data = new AdsDataModel();
            data.setAdd_status(network);
            data.setAdmob_native("native/1");
            data.setFb_native("native/2");
            Constant.adsModel = new AdsModel();
            Constant.adsModel.setStatus(true);
            Constant.adsModel.setDataModel(data);
            MyStudioActivity studio = Robolectric.buildActivity(MyStudioActivity.class).setup().get();
            RecyclerView grid = studio.findViewById(R.id.recycleImages);
            // Waits until an AdMob ad object exists or the Facebook interstitial reports loaded,
            // so the tap below goes through the ad.
            Device.waitFor(() -> studio.fullScreenAd != null || studio.facebookInterstitial != null && studio.facebookInterstitial.isAdLoaded());
            cell(grid, 1, R.id.imageView).performClick();
            Intent[] next = new Intent[1];
            // The viewer starts only after the ad closes, so the started intent is polled; it must
            // carry the tapped position, 1.
            Device.waitFor(() -> (next[0] = shadowOf(studio).getNextStartedActivity()) != null);
            assertEquals(network, 1, next[0].getIntExtra("position", -1));
        }
    }

    /** An empty folder shows the no-data text until a picture is saved; an empty viewer list toasts instead of asking. */
    @Test
    public void emptyFolderAndList() throws Exception {
        ActivityController<MyStudioActivity> controller = Robolectric.buildActivity(MyStudioActivity.class).setup();
        MyStudioActivity studio = controller.get();
        // With no pictures there is no adapter at all, only the no-data text.
        assertNull(((RecyclerView) studio.findViewById(R.id.recycleImages)).getAdapter());
        assertEquals(View.VISIBLE, studio.findViewById(R.id.no_data).getVisibility());
        saveImages(Color.RED); // elsewhere, while the screen is in the background
        // Cycling through stop, restart and resume makes the screen read the folder again and pick
        // up the new file.
        controller.pause().stop().restart().start().resume();
        assertEquals(1, ((RecyclerView) studio.findViewById(R.id.recycleImages)).getAdapter().getItemCount());
        assertEquals(View.GONE, studio.findViewById(R.id.no_data).getVisibility());

        // A viewer given an empty list must toast on delete and show no confirm dialog.
        FullscreenImageActivity viewer = start(FullscreenImageActivity.class,
                new Intent().putExtra("imageList", new ArrayList<File>()));
        viewer.findViewById(R.id.imageDelete).performClick();
        assertEquals("Image not found!", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** Delete in the grid asks first: No keeps the file, Yes deletes it and the grid reloads. */
    @Test
    public void deleteAsksFirst() throws Exception {
        List<File> files = saveImages(Color.BLUE, Color.RED);
        MyStudioActivity studio = Robolectric.buildActivity(MyStudioActivity.class).setup().get();
        RecyclerView grid = studio.findViewById(R.id.recycleImages);
        // Grid position 1 is files.get(0), the older blue picture, because the grid lists newest
        // first.
        Device.waitFor(() -> cell(grid, 1, R.id.imgDelete) != null);
        cell(grid, 1, R.id.imgDelete).performClick();
        // No leaves the file on disk and both items in the grid.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnNegative).performClick();
        assertTrue(files.get(0).exists());
        assertEquals(2, grid.getAdapter().getItemCount());

        cell(grid, 1, R.id.imgDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        assertFalse(files.get(0).exists());
        assertEquals(1, grid.getAdapter().getItemCount());
    }

    /** Share, from the grid and from the viewer, sends a chooser with a content uri of that file. */
    @Test
    public void shareSendsFileProviderUri() throws Exception {
        List<File> files = saveImages(Color.BLUE, Color.RED);
        MyStudioActivity studio = Robolectric.buildActivity(MyStudioActivity.class).setup().get();
        RecyclerView grid = studio.findViewById(R.id.recycleImages);
        Device.waitFor(() -> cell(grid, 1, R.id.imgShare) != null);
        // Grid position 1 is the oldest file, files.get(0); the viewer below is started at
        // position 1 of the list as given, which is files.get(1).
        cell(grid, 1, R.id.imgShare).performClick();
        assertShared(shadowOf(studio).getNextStartedActivity(), files.get(0));

        FullscreenImageActivity viewer = start(FullscreenImageActivity.class,
                new Intent().putExtra("imageList", new ArrayList<>(files)).putExtra("position", 1));
        viewer.findViewById(R.id.imageShare).performClick();
        assertShared(shadowOf(viewer).getNextStartedActivity(), files.get(1));
    }

    /**
     * Checks that the chooser wraps a send intent whose stream is a content uri under the app's
     * provider authority, carrying the read grant, and that reading it through the resolver yields
     * the file's exact bytes.
     */
    private static void assertShared(Intent chooser, File file) throws Exception {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.brirara.blurphotoeditor", uri.getScheme() + "://" + uri.getAuthority());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri)) {
            assertArrayEquals(Files.readAllBytes(file.toPath()), in.readAllBytes());
        }
    }

    /** One solid PNG a colour in the save folder, each newer than the one before. */
    private static List<File> saveImages(int... colors) throws Exception {
        // The files go into the same folder the studio reads from.
        File dir = new File(Constant.getSaveFolderPath(RuntimeEnvironment.getApplication()));
        List<File> files = new ArrayList<>();
        for (int i = 0; i < colors.length; i++) {
            File f = new File(dir, "img" + i + ".png");
            // An 8x8 bitmap is enough for a solid colour that any sampling reads back unchanged.
            Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            b.eraseColor(colors[i]);
            try (FileOutputStream out = new FileOutputStream(f)) {
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // One minute apart from a fixed base, so img0 is oldest; three colours get the base,
            // the base plus 60 s and the base plus 120 s.
            f.setLastModified(1_600_000_000_000L + i * 60_000L);
            files.add(f);
        }
        return files;
    }

    /**
     * Points the intent at the activity class and runs it through setup, so an intent caught from
     * getNextStartedActivity can be started for real.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    private static <V extends View> V cell(RecyclerView grid, int position, int id) {
        // The holder is null until that position has been laid out, so callers waiting on a cell
        // receive null and poll again.
        RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView.findViewById(id);
    }

    /** Colour of the image on the page in view, once Glide has set it and hidden the progress bar. */
    private static int pageColor(ViewPager pager) throws Exception {
        int[] color = new int[1];
        Device.waitFor(() -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                View page = pager.getChildAt(i);
                // The page whose left edge equals the scroll offset is the one in view, and a
                // hidden progress bar means its image has finished loading.
                if (page.getLeft() == pager.getScrollX() && page.findViewById(R.id.progressBar).getVisibility() == View.GONE)
                    color[0] = colorOf(page.findViewById(R.id.imageView));
            }
            // 0 is transparent, which none of the saved colours is, so it means the colour has not
            // been found yet.
            return color[0] != 0;
        });
        return color[0];
    }

    /**
     * Drawing the drawable scaled into one pixel gives a solid image's colour; no view or no
     * drawable returns 0.
     */
    private static int colorOf(ImageView view) {
        Drawable d = view == null ? null : view.getDrawable();
        if (d == null) return 0;
        Bitmap b = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        d.setBounds(0, 0, 1, 1);
        d.draw(new Canvas(b));
        return b.getPixel(0, 0);
    }
}
