package com.brirara.blurphotoeditor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.ads2.ApiClient;

import com.brirara.blurphotoeditor.utils.Constant;
import com.bumptech.glide.Glide;

import host.AdsConfigServer;
import host.Device;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private AdsConfigServer server;

    @Before
    public void setUp() throws Exception {
        Device.retrofitOnAndroid();
        // ApiClient caches its Retrofit instance in a static field. Clearing it makes the next
        // build use this test's base URL.
        ApiClient.retrofit = null;
        Constant.adsModel = null;
        server = new AdsConfigServer().start();
        // Points the client at the local fake server. It is set before launch so the client picks
        // it up when built.
        System.setProperty("ads.base.url", server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("ads.base.url");
        ApiClient.retrofit = null;
        Constant.adsModel = null;
        Glide.tearDown();
    }

    private static SplashActivity launch() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /** Waits for the "Update App" dialog and presses its button (which). */
    private static void pressOnUpdateDialog(int which) throws InterruptedException {
        // The config request completes asynchronously, so this waits for the dialog to appear.
        Device.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Update App", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // A value of 0 only checks the dialog and presses nothing.
        if (which != 0) {
            dialog.getButton(which).performClick();
            // Runs work the button's handler posted to the main looper.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void fetchesConfigThenOpensHome() throws Exception {
        SplashActivity splash = launch();
        // The splash finishes once the config has arrived and MainActivity has been started.
        Device.waitFor(() -> splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("admob", Constant.adsModel.getDataModel().getAdd_status());
        // The stored model carries this app's own package name.
        assertEquals(splash.getPackageName(), Constant.adsModel.getDataModel().getPackage_name());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void newerVersionAsksForUpdate() throws Exception {
        // An app_version above the installed build makes the splash ask for an update instead of
        // going home.
        server.set("app_version", 2);
        SplashActivity splash = launch();
        pressOnUpdateDialog(DialogInterface.BUTTON_POSITIVE); // no app can open the store link
        assertNull(shadowOf(splash).getNextStartedActivity());
        // The splash finishes even though the store link could not open.
        assertTrue(splash.isFinishing());

        String link = "https://play.google.com/store/apps/details?id=" + splash.getPackageName();
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = browser.activityInfo.name = "browser";
        shadowOf(splash.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)), browser);
        ShadowDialog.reset();
        splash = launch();
        pressOnUpdateDialog(DialogInterface.BUTTON_POSITIVE);
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(link, store.getDataString());
        assertTrue(splash.isFinishing());

        ShadowDialog.reset();
        SplashActivity second = launch();
        // The negative button closes the splash without starting anything.
        pressOnUpdateDialog(DialogInterface.BUTTON_NEGATIVE);
        assertNull(shadowOf(second).getNextStartedActivity());
        assertTrue(second.isFinishing());
    }

    @Test
    public void failedRequestAsksForUpdate() throws Exception {
        // A stopped server makes the request fail. The same dialog shows, and adsModel stays null.
        server.stop();
        SplashActivity splash = launch();
        pressOnUpdateDialog(0);
        assertNull(Constant.adsModel);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void offlineWaitsThenAsksForUpdate() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the splash shows the same dialog and never opens home.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashActivity splash = launch();
        pressOnUpdateDialog(0);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void baseUrlWithoutTrailingSlashIsRefused() {
        // Retrofit throws IllegalArgumentException for a base URL that does not end in "/", and
        // the launch surfaces it.
        System.setProperty("ads.base.url", server.baseUrl() + "api");
        assertThrows(IllegalArgumentException.class, SplashActivityTest::launch);
    }
}
