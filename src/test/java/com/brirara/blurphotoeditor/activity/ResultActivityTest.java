/*
 * Checks ResultActivity on a PNG saved in setUp: the preview decodes to the same pixels, the share
 * buttons start intents with a readable content uri, home, more and back behave as expected, the
 * rating dialog follows the config and a stored isRate flag, and the banner follows add_status.
 * open passes the file's absolute path as imageSaveLocation and runs the activity through setup.
 * Each test sets the static Constant.adsModel first because the screen reads it on start, and
 * tearDown clears it again.
 */
package com.brirara.blurphotoeditor.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import c.d.a.d_2;
import c.f.b.d.a.h_2;

import com.brirara.blurphotoeditor.R;
import com.brirara.blurphotoeditor.model.AdsDataModel;
import com.brirara.blurphotoeditor.model.AdsModel;
import com.brirara.blurphotoeditor.utils.Constant;
import com.facebook.ads.AdView;

import host.Device;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private File file;

    @Before
    public void setUp() throws Exception {
        Device.setUp();
        file = new File(Constant.getSaveFolderPath(app), "result.png"); // 6x4, red top left, blue bottom right
        // Distinct corner pixels make a flipped, shifted or cropped preview fail the sameAs
        // comparison.
        Bitmap bitmap = Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        bitmap.setPixel(0, 0, Color.RED);
        bitmap.setPixel(5, 3, Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @After
    public void tearDown() {
        Constant.adsModel = null;
    }

    /** Saved PNG -> preview -> WhatsApp (installed) gets the content uri -> Twitter (missing) toasts. */
    @Test
    public void previewAndShare() throws Exception {
        shadowOf(app).checkActivities(true); // a device throws when no app takes the intent
        // Registers an activity in the messaging app's package that accepts image sends, so that
        // button resolves while the other share target stays missing.
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND, "image/*");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        ComponentName whatsapp = new ComponentName("com.whatsapp", "com.whatsapp.ShareActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(whatsapp);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(whatsapp, filter);

        ResultActivity result = open();
        Bitmap shown = ((BitmapDrawable) ((ImageView) result.findViewById(R.id.previewThumb)).getDrawable()).getBitmap();
        // The preview must equal a fresh decode of the same file, pixel for pixel.
        assertTrue(shown.sameAs(BitmapFactory.decodeFile(file.getPath())));

        result.findViewById(R.id.btnShareWhatsapp).performClick();
        Intent send = shadowOf(result).getNextStartedActivity();
        assertEquals("com.whatsapp", send.getPackage());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // Reading through the resolver shows the uri maps back to the saved file.
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(Files.readAllBytes(file.toPath()), in.readAllBytes());
        }

        // No activity for that package exists, so a toast replaces the start.
        result.findViewById(R.id.btnTwitter).performClick();
        assertEquals("Twitter doesn't installed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(result).getNextStartedActivity());
    }

    /** Home opens MainActivity over a cleared top, More a chooser, back closes the screen. */
    @Test
    public void homeMoreBack() throws Exception {
        ResultActivity result = open();
        result.findViewById(R.id.imageHome).performClick();
        Intent home = shadowOf(result).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Exactly CLEAR_TOP, with no other flag set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());

        result.findViewById(R.id.btnShareMore).performClick();
        Intent chooser = shadowOf(result).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("image/*", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());

        result.findViewById(R.id.imageBack).performClick();
        assertTrue(result.isFinishing());
    }

    /** With a config the rating dialog shows: 3 stars or more open the store page; isRate false skips it. */
    @Test
    public void ratingDialog() throws Exception {
        // A config with status false still brings up the rating dialog; ads being off does not
        // hide it.
        Constant.adsModel = config(false, "admob");
        open();
        d_2 dialog = (d_2) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Two stars start nothing; three stars open the store page for this package.
        dialog.rated(2);
        assertNull(shadowOf(app).getNextStartedActivity());

        open();
        ((d_2) ShadowDialog.getLatestDialog()).rated(3);
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(),
                shadowOf(app).getNextStartedActivity().getDataString());

        // isRate false in the preference file suppresses the dialog; resetting the shadow dialogs
        // first means a null here shows that none was opened.
        app.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).edit().putBoolean("isRate", false).commit();
        ShadowDialog.reset();
        open();
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** The banner follows add_status (admob, facebook, else none) when the config's status is on. */
    @Test
    public void bannerFollowsConfig() throws Exception {
        assertTrue(banner(true, "admob") instanceof h_2);
        assertTrue(banner(true, "facebook") instanceof AdView);
        assertNull(banner(true, "none"));
        assertNull(banner(false, "admob"));
    }

    /**
     * Returns the first child of the banner slot, or null when no banner was added.
     */
    private View banner(boolean status, String addStatus) {
        Constant.adsModel = config(status, addStatus);
        return ((ViewGroup) open().findViewById(R.id.linearAds)).getChildAt(0);
    }

    private static AdsModel config(boolean status, String addStatus) {
        // Only status and add_status are set; the data model is otherwise left empty.
        AdsModel model = new AdsModel();
        model.setStatus(status);
        model.setDataModel(new AdsDataModel());
        model.getDataModel().setAdd_status(addStatus);
        return model;
    }

    private ResultActivity open() {
        Intent intent = new Intent(app, ResultActivity.class).putExtra("imageSaveLocation", file.getAbsolutePath());
        return Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
    }
}
