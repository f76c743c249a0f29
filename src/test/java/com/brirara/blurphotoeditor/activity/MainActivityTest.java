/*
 * Drives MainActivity under Robolectric to check its home buttons, the links chosen by installer,
 * the ad views picked by add_status, the first-run privacy launch and the exit dialog. Each test
 * sets the static Constant.adsModel before launching, because the activity reads it while
 * starting. tearDown clears that config, the cached native ad and NativeAdActivity.pendingLoads,
 * so no state passes from one test to the next. An intent only resolves once handle has registered
 * a fake activity for it. click presses a view and returns the next started intent, which stays
 * null when nothing could take it.
 */
package com.brirara.blurphotoeditor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import app.ads.NativeAdActivity;
import app.util.AdsUtils;

import com.brirara.blurphotoeditor.R;
import com.brirara.blurphotoeditor.model.AdsModel;
import com.brirara.blurphotoeditor.utils.Constant;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Store page for this package; the share text and Rate Us must carry exactly this address.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.brirara.blurphotoeditor";
    /**
     * Links placed in the config's data; More Apps and the privacy policy button must open these
     * unchanged.
     */
    private static final String DEV = "http://dev/apps", PRIVACY = "http://dev/privacy";
    /**
     * Toast texts the activity shows, compared verbatim against ShadowToast.
     */
    private static final String NO_APP = "There is no app availalbe for this task", OFFLINE = "Please check your internet connection";
    /**
     * Robolectric's application, shared by handle, the preference setup and the installer setup.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // Static config and ad state outlive an activity; without this reset a later test would
        // launch with the previous network's ads or a stale load count.
        Constant.adsModel = null;
        Constant.facebookNativeAd = null;
        NativeAdActivity.pendingLoads = 0;
    }

    /**
     * Goes through Gson so the JSON field names of the data block are parsed as the app parses
     * them; only status and add_status vary, while the ids and links stay fixed. For example,
     * config(true, "admob") yields status true and add_status admob.
     */
    private static AdsModel config(boolean status, String addStatus) {
        return new Gson().fromJson("{\"status\":" + status + ",\"data\":{\"add_status\":\"" + addStatus
                + "\",\"admob_native\":\"ca-app-pub-1/2\",\"fb_native\":\"1_2\",\"developer_acc_link\":\"" + DEV
                + "\",\"samsung_developer_acc_link\":\"samsung-dev\",\"privacy_policy_link\":\"" + PRIVACY + "\"}}", AdsModel.class);
    }

    /**
     * Adds a resolvable activity for this exact intent to the shadow package manager; until this
     * is done for an intent, the activity toasts instead of starting anything.
     */
    private void handle(Intent intent) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = info.activityInfo.name = "viewer";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    /**
     * isFirstRun is committed before the activity is built because onCreate reads it; idling the
     * main looper then runs whatever the start posted to the main thread.
     */
    private static MainActivity launch(boolean firstRun) {
        RuntimeEnvironment.getApplication().getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE)
                .edit().putBoolean("isFirstRun", firstRun).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Presses view id inside the dialog when one is passed, else in the activity, and returns the
     * intent that was started, or null if none was.
     */
    private static Intent click(MainActivity main, int id, Dialog... dialog) {
        (dialog.length > 0 ? dialog[0].findViewById(id) : main.findViewById(id)).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /** Share, Rate Us, More Apps and Privacy Policy, each with a handler, then without one or offline. */
    @Test
    public void homeActions() {
        Constant.adsModel = config(true, "admob");
        MainActivity main = launch(false);
        // No handlers are registered yet, so share and More Apps must toast rather than start
        // anything.
        assertNull(click(main, R.id.relativeShareApp));
        assertEquals(NO_APP, ShadowToast.getTextOfLatestToast());
        assertNull(click(main, R.id.relativeMoreApps));
        assertEquals(NO_APP, ShadowToast.getTextOfLatestToast());

        // Every target now resolves, so each click below returns its intent.
        handle(new Intent(Intent.ACTION_SEND).setType("text/plain"));
        handle(new Intent(Intent.ACTION_VIEW, Uri.parse(DEV)));
        handle(new Intent(Intent.ACTION_VIEW, Uri.parse(PRIVACY)));
        handle(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE)));
        Intent share = click(main, R.id.relativeShareApp);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Blur Photo Editor - Install from this link - " + STORE, share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(STORE, click(main, R.id.relativeRateUs).getDataString());
        assertEquals(DEV, click(main, R.id.relativeMoreApps).getDataString());
        assertEquals(PRIVACY, click(main, R.id.textPrivacyPolicy).getDataString());

        // With no active network, the link buttons report offline before trying to start anything.
        shadowOf(main.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertNull(click(main, R.id.relativeMoreApps));
        assertEquals(OFFLINE, ShadowToast.getTextOfLatestToast());
        // Clears the recorded toasts so the next check sees a new offline toast and not the one
        // just read.
        ShadowToast.reset();
        assertNull(click(main, R.id.textPrivacyPolicy));
        assertEquals(OFFLINE, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void samsungInstallerGetsSamsungLinks() {
        Constant.adsModel = config(true, "admob");
        // Sets the samsungapps package as this app's installer; Rate Us and More Apps should then
        // switch to the store's app query page and the config's second developer link.
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.sec.android.app.samsungapps");
        // Handler for the config's samsung developer link, which More Apps should open under this
        // installer.
        handle(new Intent(Intent.ACTION_VIEW, Uri.parse("samsung-dev")));
        MainActivity main = launch(false);
        String samsung = "http://apps.samsung.com/appquery/appDetail.as?appId=" + app.getPackageName();
        handle(new Intent(Intent.ACTION_VIEW, Uri.parse(samsung)));
        assertEquals(samsung, click(main, R.id.relativeRateUs).getDataString());
        assertEquals("samsung-dev", click(main, R.id.relativeMoreApps).getDataString());
        // Back opens the exit dialog; its negative button must use the same store page as Rate Us.
        main.onBackPressed();
        assertEquals(samsung, click(main, R.id.btnNegative, ShadowDialog.getLatestDialog()).getDataString());
    }

    @Test
    public void isAdTypeMatchesAddStatusExactly() {
        assertTrue(AdsUtils.isAdType(config(true, "admob"), "admob"));
        assertFalse(AdsUtils.isAdType(config(true, "admob"), "facebook"));
        // The match is case sensitive: AdMob is not admob.
        assertFalse(AdsUtils.isAdType(config(true, "AdMob"), "admob"));
        // A config with no data block matches nothing rather than failing.
        assertFalse(AdsUtils.isAdType(new Gson().fromJson("{\"status\":true}", AdsModel.class), "admob"));
    }

    /** add_status picks the banner and the native ad network; status false or another value shows none. */
    @Test
    public void adsFollowTheConfig() {
        Constant.adsModel = config(true, "admob");
        ViewGroup ads = launch(false).findViewById(R.id.linearAds);
        // With admob, the first child of the banner slot is an h_2 and no Facebook native ad is
        // cached.
        assertTrue(ads.getChildAt(0) instanceof c.f.b.d.a.h_2);
        assertNull(Constant.facebookNativeAd);

        Constant.adsModel = config(true, "facebook");
        MainActivity main = launch(false);
        assertTrue(((ViewGroup) main.findViewById(R.id.linearAds)).getChildAt(0) instanceof AdView);
        // facebook caches a NativeAd, and the exit dialog opened by back shows it wrapped in a
        // NativeAdLayout.
        assertTrue(Constant.facebookNativeAd instanceof NativeAd);
        main.onBackPressed();
        ViewGroup slot = ShadowDialog.getLatestDialog().findViewById(R.id.linearAdsBanner);
        assertTrue(slot.getChildAt(0) instanceof NativeAdLayout);

        shadowOf(Looper.getMainLooper()).idle(); // the replacement load that showing started
        // Cleared so that the loop can check that neither disabled config leaves a cached ad
        // behind.
        Constant.facebookNativeAd = null;
        // Both status false and an unknown add_status must leave the banner slot and the dialog's
        // ad slot empty.
        for (AdsModel none : new AdsModel[]{config(false, "facebook"), config(true, "none")}) {
            Constant.adsModel = none;
            main = launch(false);
            assertEquals(0, ((ViewGroup) main.findViewById(R.id.linearAds)).getChildCount());
            main.onBackPressed();
            assertEquals(0, ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.linearAdsBanner)).getChildCount());
            assertNull(Constant.facebookNativeAd);
        }
    }

    /** The first start with a config shows the privacy policy once; without a config it waits. */
    @Test
    public void firstRunFlag() {
        handle(new Intent(Intent.ACTION_VIEW, Uri.parse(PRIVACY)));
        SharedPreferences prefs = app.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE);
        // Without a config the first run starts nothing and keeps the flag true, so the policy can
        // still show on a later start.
        assertNull(shadowOf(launch(true)).getNextStartedActivity());
        assertTrue(prefs.getBoolean("isFirstRun", false));

        Constant.adsModel = config(true, "admob");
        ShadowLog.setLoggable("InstallReferrerClient", Log.VERBOSE); // the library logs its verbose lines only where loggable
        // The flag is still true from the first launch; now that a config exists, the policy link
        // opens and the flag is cleared.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(PRIVACY, shadowOf(main).getNextStartedActivity().getDataString());
        assertFalse(prefs.getBoolean("isFirstRun", true));
        // The second log line under the referrer client tag reports the service missing on this
        // device; the launch has to go on without it.
        assertEquals("Install Referrer service unavailable on device.",
                ShadowLog.getLogsForTag("InstallReferrerClient").get(1).msg);
        // The flag is now false, so a third start opens nothing.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** Rate opens the market page, where an app can, and keeps the screen; exit, laid out below a native ad, finishes it. */
    @Test
    public void exitDialogButtons() {
        Constant.adsModel = config(true, "facebook");
        MainActivity main = launch(false);
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNull(click(main, R.id.btnNegative, dialog)); // no store app
        // The dialog closes even when the store intent finds no handler.
        assertFalse(dialog.isShowing());
        // Once the market link resolves, the rate button starts it, and the screen must stay open
        // afterwards.
        handle(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app.getPackageName())));
        main.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("market://details?id=" + app.getPackageName(), click(main, R.id.btnNegative, dialog).getDataString());
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        // Idling lets the native ad be placed in the dialog before the exit button is measured.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((ViewGroup) dialog.findViewById(R.id.linearAdsBanner)).getChildAt(0) instanceof NativeAdLayout);
        View exit = dialog.findViewById(R.id.btnPositive);
        // Exit must have height and lie wholly inside the decor view, so the ad laid out above it
        // cannot push it off the screen.
        int[] at = new int[2];
        exit.getLocationInWindow(at);
        assertTrue(exit.getHeight() > 0);
        assertTrue(at[1] >= 0 && at[1] + exit.getHeight() <= dialog.getWindow().getDecorView().getHeight());
        // Exit starts nothing, closes the dialog and finishes the activity.
        assertNull(click(main, R.id.btnPositive, dialog));
        assertFalse(dialog.isShowing());
        assertTrue(main.isFinishing());
    }
}
