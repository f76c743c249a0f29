package com.brirara.blurphotoeditor.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import c.d.a.d_2;
import c.f.b.d.a.h_2;

import com.brirara.blurphotoeditor.R;
import com.brirara.blurphotoeditor.model.AdsDataModel;
import com.brirara.blurphotoeditor.model.AdsModel;
import com.brirara.blurphotoeditor.utils.Constant;
import com.facebook.ads.AdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // as on a device, the public Pictures folder lies under external storage, where the FileProvider looks;
        // its roots are cached statically, so each test's new folder needs a fresh cache
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @After
    public void tearDown() {
        Constant.adsModel = null;
    }

    /** Saved PNG -> preview shows it -> WhatsApp (installed) gets the content uri -> Twitter (missing) toasts. */
    @Test
    public void previewAndShare() throws Exception {
        File file = savePng();
        shadowOf(app).checkActivities(true); // a device throws when no app takes the intent
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        ComponentName whatsapp = new ComponentName("com.whatsapp", "com.whatsapp.ShareActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(whatsapp);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(whatsapp, filter);

        ResultActivity result = open(file);
        Bitmap shown = ((BitmapDrawable) ((ImageView) result.findViewById(R.id.previewThumb)).getDrawable()).getBitmap();
        assertEquals(6, shown.getWidth());
        assertEquals(4, shown.getHeight());
        assertEquals(Color.RED, shown.getPixel(0, 0));
        assertEquals(Color.BLUE, shown.getPixel(5, 3));

        result.findViewById(R.id.btnShareWhatsapp).performClick();
        Intent send = shadowOf(result).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.whatsapp", send.getPackage());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(Files.readAllBytes(file.toPath()), in.readAllBytes());
        }

        result.findViewById(R.id.btnTwitter).performClick();
        assertEquals("Twitter doesn't installed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(result).getNextStartedActivity());
    }

    /** Home opens MainActivity over a cleared top, More a chooser, back closes the screen. */
    @Test
    public void homeMoreBack() throws Exception {
        ResultActivity result = open(savePng());
        result.findViewById(R.id.imageHome).performClick();
        Intent home = shadowOf(result).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());

        result.findViewById(R.id.btnShareMore).performClick();
        Intent chooser = shadowOf(result).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("image/*", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());

        result.findViewById(R.id.imageBack).performClick();
        assertTrue(result.isFinishing());
    }

    /** With a config the rating dialog shows: 3 stars and up open the store page, fewer only close it; isRate false skips it. */
    @Test
    public void ratingDialog() throws Exception {
        File file = savePng();
        Constant.adsModel = config(false, "admob");
        ResultActivity result = open(file);
        d_2 dialog = (d_2) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.rated(2);
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());

        open(file);
        ((d_2) ShadowDialog.getLatestDialog()).rated(3);
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), store.getDataString());

        app.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).edit().putBoolean("isRate", false).commit();
        ShadowDialog.reset();
        open(file);
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** The banner follows add_status: admob, facebook, anything else none; none without a config or status. */
    @Test
    public void bannerFollowsConfig() throws Exception {
        File file = savePng();
        Constant.adsModel = config(true, "admob");
        assertTrue(banner(open(file)) instanceof h_2);
        Constant.adsModel = config(true, "facebook");
        assertTrue(banner(open(file)) instanceof AdView);
        Constant.adsModel = config(true, "none");
        assertNull(banner(open(file)));
        Constant.adsModel = config(false, "admob");
        assertNull(banner(open(file)));
    }

    private Object banner(ResultActivity result) {
        ViewGroup ads = result.findViewById(R.id.linearAds);
        return ads.getChildCount() == 0 ? null : ads.getChildAt(0);
    }

    private static AdsModel config(boolean status, String addStatus) {
        AdsModel model = new AdsModel();
        model.setStatus(status);
        model.setDataModel(new AdsDataModel());
        model.getDataModel().setAdd_status(addStatus);
        return model;
    }

    private ResultActivity open(File file) {
        Intent intent = new Intent(app, ResultActivity.class).putExtra("imageSaveLocation", file.getAbsolutePath());
        return Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
    }

    /** A 6x4 PNG in the save folder, red at the top left and blue at the bottom right. */
    private File savePng() throws Exception {
        File file = new File(Constant.getSaveFolderPath(app), "result.png");
        Bitmap bitmap = Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        bitmap.setPixel(0, 0, Color.RED);
        bitmap.setPixel(5, 3, Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
