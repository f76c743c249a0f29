package com.brirara.blurphotoeditor.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;

import com.brirara.blurphotoeditor.R;
import com.brirara.blurphotoeditor.model.AdsModel;
import com.facebook.ads.Ad;

import java.io.File;

/**
 * Values shared by every screen: the ad config fetched at the splash and the native ads loaded
 * from it, plus small helpers for the network, intents, the store and the save folder.
 */
public class Constant {

    /**
     * This is null before the config loads; BlurActivity checks for null before reading it.
     */
    public static AdsModel adsModel;
    public static c.f.b.d.a.a0.b_2 admobNativeAd;
    public static Ad facebookNativeAd;

    /**
     * Base URL of the ad-config server, from the system property ads.base.url. It must end in
     * "/", since the endpoint path is resolved against it.
     */
    public static String baseAdsUrl() {
        // When the property is unset, the default shown is used, and it already ends in "/".
        return System.getProperty("ads.base.url", "http://127.0.0.1:8080/");
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Opens the privacy policy link of the ad config. Nothing happens before the config is loaded
     * or when no app can open the link.
     */
    public static void showPrivacyPolicy(Activity activity) {
        if (adsModel == null || adsModel.getDataModel() == null || adsModel.getDataModel().getPrivacy_policy_link() == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(adsModel.getDataModel().getPrivacy_policy_link()));
        if (isIntentAvailable(intent, activity)) {
            activity.startActivity(intent);
        }
    }

    public static boolean isIntentAvailable(Intent intent, Context context) {
        // MATCH_DEFAULT_ONLY counts only activities that accept CATEGORY_DEFAULT, which
        // startActivity requires for an implicit intent.
        return !context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }

    public static boolean isSamsungStore(Context context) {
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        // The literal is on the left, so a null installer gives false instead of throwing.
        return "com.sec.android.app.samsungapps".equals(installer);
    }

    /**
     * Pictures/<app name>: the editors save into it and My Studio lists it. It is made when
     * missing.
     */
    public static String getSaveFolderPath(Context context) {
        // The folder name follows the app_name string, so changing that string changes where saves
        // go and what My Studio lists.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), context.getString(R.string.app_name));
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder.getAbsolutePath();
    }
}
