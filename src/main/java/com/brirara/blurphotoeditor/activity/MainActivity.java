/*
 * Home screen of the blur editor. onCreate records a first run in shared preferences, then picks
 * one banner ad source from Constant.adsModel. It also routes six menu tiles and a privacy-policy
 * link to the single onClick switch. Each tile either starts another activity, sends a share or
 * store intent once Constant.isIntentAvailable finds a handler, or opens a link taken from the ad
 * model. The My Work tile may first ask for a storage permission, and the answer arrives in
 * onRequestPermissionsResult under request code 1. The banner is created in onCreate and released
 * in onDestroy, and back press opens an exit dialog that carries a native ad.
 */
package com.brirara.blurphotoeditor.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.ads.FinishOnClickListener;
import app.ads.NativeAdActivity;
import app.ads.RateAppClickListener;
import app.common.Utility;
import app.util.AdsUtils;

import c.f.b.d.a.e_2;
import c.f.b.d.a.f_2;
import c.f.b.d.a.h_2;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.brirara.blurphotoeditor.R;
import com.brirara.blurphotoeditor.lanradex.LanraDexActivity;
import com.brirara.blurphotoeditor.utils.Constant;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.util.ArrayList;

/**
 * Extends NativeAdActivity, which supplies showNativeAd for the exit dialog, and is itself the
 * click listener for every menu view registered in onCreate.
 */
public class MainActivity extends NativeAdActivity implements View.OnClickListener {

    public RelativeLayout blurLayout, lanraDexLayout, myWorkLayout, shareAppLayout, rateUsLayout, moreAppsLayout;
    public TextView titleText, privacyPolicyText;
    /**
     * Stays null unless the admob branch of onCreate ran loadAdmobBanner while online, which is
     * why each lifecycle call on it is null-checked.
     */
    public h_2 admobBanner;
    public AdView facebookBanner;
    public LinearLayout adsContainer;
    /**
     * Only created on a first run that has a network connection and a non-null Constant.adsModel.
     */
    public InstallReferrerClient referrerClient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // isFirstRun defaults to true when the key is absent, so a fresh install enters the
        // first-run block, which then stores false.
        SharedPreferences preferences = getSharedPreferences("PREFERENCE", MODE_PRIVATE);
        boolean isFirstRun = preferences.getBoolean("isFirstRun", true);
        // All three conditions must hold. If the first launch is offline or has no ads model, the
        // flag stays true and the block is tried again on a later launch.
        if (Constant.isNetworkAvailable(this) && isFirstRun && Constant.adsModel!=null){
            referrerClient = InstallReferrerClient.newBuilder(this).build();
            InstallReferrerStateListener listener = new InstallReferrerStateListener() {
                @Override
                public void onInstallReferrerSetupFinished(int responseCode) {
                }

                @Override
                public void onInstallReferrerServiceDisconnected() {
                }
            };
            // Connect to the Play Store install referrer service
            referrerClient.startConnection(listener);
            // The privacy policy opens automatically only on this first run; after that it is
            // reached through privacyPolicyText.
            Constant.showPrivacyPolicy(this);
            preferences.edit().putBoolean("isFirstRun", false).apply();
        }
        adsContainer = findViewById(R.id.linearAds);
        // Ads load only when online and the model's status is true. The type check picks admob or
        // facebook, and any other type leaves adsContainer empty. Exceptions are printed rather
        // than thrown, so a failed ad setup does not stop the rest of onCreate from wiring the
        // screen.
        if (Constant.isNetworkAvailable(this)) {
            if (Constant.adsModel != null && Constant.adsModel.isStatus()) {
                if (AdsUtils.isAdType(Constant.adsModel, "admob")) {
                    try {
                        loadAdmobBanner();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (AdsUtils.isAdType(Constant.adsModel, "facebook")) {
                    try {
                        if (Constant.isNetworkAvailable(this)) {
                            // The facebook path uses the rectangle placement from the data model
                            // with the 250-high rectangle size, and adds the view to adsContainer
                            // before calling loadAd.
                            this.facebookBanner = new AdView(MainActivity.this, Constant.adsModel.getDataModel().getFb_rectangle_banner(), AdSize.RECTANGLE_HEIGHT_250);
                            adsContainer.addView(facebookBanner);
                            facebookBanner.loadAd();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        titleText = findViewById(R.id.textTitle);
        titleText.setText(getString(R.string.app_name));
        // The font is read from assets on every onCreate; createFromAsset throws if no asset with
        // this name is packaged.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "Lobster-Regular.ttf");
        titleText.setTypeface(typeface);
        privacyPolicyText = findViewById(R.id.textPrivacyPolicy);
        privacyPolicyText.setOnClickListener(this);
        blurLayout = findViewById(R.id.relativeBlur);
        lanraDexLayout = findViewById(R.id.relativeLanraDex);
        myWorkLayout = findViewById(R.id.relativeMyWork);
        shareAppLayout = findViewById(R.id.relativeShareApp);
        rateUsLayout = findViewById(R.id.relativeRateUs);
        moreAppsLayout = findViewById(R.id.relativeMoreApps);
        blurLayout.setOnClickListener(this);
        lanraDexLayout.setOnClickListener(this);
        myWorkLayout.setOnClickListener(this);
        shareAppLayout.setOnClickListener(this);
        rateUsLayout.setOnClickListener(this);
        moreAppsLayout.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // d(), c() and a() on admobBanner are called from onResume, onPause and onDestroy, each
        // behind a null check because the banner exists only on the admob path.
        if (admobBanner!=null){
            admobBanner.d();
        }
    }

    @Override
    public void onPause() {
        if (admobBanner != null)
            admobBanner.c();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (admobBanner != null)
            admobBanner.a();
        // The if/else-if in onCreate sets at most one of the two banners, so at most one of these
        // releases does any work.
        if (facebookBanner != null)
            facebookBanner.destroy();
        super.onDestroy();
    }

    /**
     * Builds the banner with the fixed size f_2.e and the admob banner unit from the ads model,
     * adds it to adsContainer, then passes it a request built from a fresh builder.
     * Constant.adsModel must be non-null; onCreate checks this before calling.
     */
    public void loadAdmobBanner() {
        if (Constant.isNetworkAvailable(this)) {
            admobBanner = new h_2(MainActivity.this);
            admobBanner.setAdSize(f_2.e);
            admobBanner.setAdUnitId(Constant.adsModel.getDataModel().getAdmob_add_banner());
            e_2.a_2 builder = new e_2.a_2();
            e_2 adRequest = new e_2(builder);
            adsContainer.addView(admobBanner);
            admobBanner.b(adRequest);
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back never closes the activity directly. The
        // dialog is cancelable, so a second back only dismisses it, and exiting happens through
        // the button given FinishOnClickListener.
        final Dialog dialog = new Dialog(this, R.style.UploadDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_layout);
        dialog.setCancelable(true);
        dialog.show();

        TextView txtBtnTitle = dialog.findViewById(R.id.textTitle);
        TextView txtBtnDescription = dialog.findViewById(R.id.textDesc);
        // The ids are crossed on purpose by the texts set below: btnNegative becomes the rate
        // button and btnPositive the exit button.
        TextView btnRate = dialog.findViewById(R.id.btnNegative);
        TextView btnNo = dialog.findViewById(R.id.btnPositive);
        // This local shadows the adsContainer field, so the native ad goes into the dialog's own
        // container, not the screen's banner area.
        LinearLayout adsContainer = dialog.findViewById(R.id.linearAdsBanner);
        showNativeAd(adsContainer,this);

        txtBtnTitle.setText(getString(R.string.exit));
        txtBtnDescription.setText(getString(R.string.sure_exit));
        btnNo.setText(getString(R.string.no_exit));
        btnRate.setText(getString(R.string.rate_now));

        btnNo.setOnClickListener(new FinishOnClickListener(this,dialog));
        btnRate.setOnClickListener(new RateAppClickListener(this,dialog));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.d("ImagePickerActivity", "Permission callback called-------");
        // Only request code 1, sent by the My Work tile, is handled. An empty grantResults array,
        // as when the request is interrupted, counts as not granted.
        switch (requestCode) {
            case 1: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(MainActivity.this, MyStudioActivity.class);
                    startActivity(intent);
                    Toast.makeText(MainActivity.this, "Permission granted", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(MainActivity.this, "Permission not granted", Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.relativeBlur:
                // Utility.checkPermission decides whether the editor starts; when it returns
                // false, this handler starts nothing.
                if (Utility.checkPermission(MainActivity.this)){
                    intent = new Intent(MainActivity.this, BlurActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.relativeLanraDex:
                if (Utility.checkPermission(MainActivity.this)){
                    intent = new Intent(MainActivity.this, LanraDexActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.relativeMyWork:
                // Below API 23 permissions are granted at install, so MyStudioActivity opens
                // directly. From API 23 on, WRITE_EXTERNAL_STORAGE is checked and, if missing,
                // requested with code 1, and onRequestPermissionsResult opens the studio once it
                // is granted.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    intent = new Intent(MainActivity.this, MyStudioActivity.class);
                    startActivity(intent);
                } else {
                    int permissionVal = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    // The list holds at most one entry; the request is sent only when that entry
                    // was added.
                    ArrayList<String> perList = new ArrayList<>();
                    if (permissionVal != PackageManager.PERMISSION_GRANTED) {
                        perList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                    if (!perList.isEmpty()) {
                        String[] permissions = perList.toArray(new String[perList.size()]);
                        ActivityCompat.requestPermissions(this, permissions, 1);
                    } else {
                        intent = new Intent(MainActivity.this, MyStudioActivity.class);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.relativeShareApp:
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                // The shared text is the app name followed by the store page built from this
                // package name.
                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.app_name) + " - Install from this link - " + "https://play.google.com/store/apps/details?id=" + this.getPackageName());
                shareIntent.setType("text/plain");
                if (Constant.isIntentAvailable(shareIntent, this)) {
                    startActivity(shareIntent);
                } else {
                    Toast.makeText(this, "There is no app availalbe for this task", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.relativeRateUs:
                String link;
                // Constant.isSamsungStore chooses between two store pages, and both links end with
                // this package name.
                if (Constant.isSamsungStore(this))
                    link= "http://apps.samsung.com/appquery/appDetail.as?appId=" + getPackageName();
                else link="https://play.google.com/store/apps/details?id=" + getPackageName();
                // Like More Apps, the store intent starts only when an app can handle it.
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                if (Constant.isIntentAvailable(intent, this))
                    startActivity(intent);
                else Toast.makeText(this, "There is no app availalbe for this task", Toast.LENGTH_SHORT).show();
                break;
            case R.id.relativeMoreApps:
                // Unlike Rate Us, this tile needs a network connection and an ads model, because
                // both developer links come from Constant.adsModel's data model.
                if (Constant.isNetworkAvailable(this) && Constant.adsModel != null) {
                    String link1;
                    if (Constant.isSamsungStore(this)) link1=Constant.adsModel.getDataModel().getSamsung_developer_acc_link();
                    else link1=Constant.adsModel.getDataModel().getDeveloper_acc_link();
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link1));
                    if (Constant.isIntentAvailable(intent, this))
                        startActivity(intent);
                    else Toast.makeText(this, "There is no app availalbe for this task", Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.textPrivacyPolicy:
                // The policy is opened only when online; otherwise a toast asks the user to check
                // the connection.
                if (Constant.isNetworkAvailable(this))
                    Constant.showPrivacyPolicy(this);
                else
                    Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}
