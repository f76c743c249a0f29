/*
 * Shows a splash with an animated loading image and the app name, then decides where to go next.
 * When online it requests the ads config asynchronously, with an AdsCallback bound to this
 * activity. When offline a background thread waits up to splashDurationMs and then calls
 * navigateNext on the UI thread. navigateNext starts MainActivity only if a loaded config's
 * required app version does not exceed the installed version code; otherwise it shows the update
 * dialog, and both of that dialog's buttons finish this activity.
 */
package com.brirara.blurphotoeditor.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.ads2.AdsService;
import app.ads2.ApiClient;
import app.ads.AdsCallback;

import com.brirara.blurphotoeditor.R;
import com.brirara.blurphotoeditor.utils.Constant;
import com.bumptech.glide.Glide;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SplashActivity extends AppCompatActivity {

    public ImageView loadingImage;
    /**
     * The offline wait thread polls this flag; setting it to false ends the wait early.
     */
    public boolean keepWaiting = true;
    /**
     * At 100 ms per step this allows 20 sleeps.
     */
    public int splashDurationMs = 2000;
    public TextView titleText;

    public void showUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Update App");
        builder.setMessage("To enjoy new features of app. You need to update app please kindly update your app!");
        // Not cancelable, so the dialog closes only through one of its buttons.
        builder.setCancelable(false);
        builder.setPositiveButton("Update", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface alertDialog, int which) {
                String url = "https://play.google.com/store/apps/details?id=" + getPackageName();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                // startActivity would throw when no app can open the link
                if (Constant.isIntentAvailable(intent, SplashActivity.this))
                    startActivity(intent);
                // The splash finishes whether or not the link could be opened.
                finish();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface alertDialog, int which) {
                alertDialog.dismiss();
                finish();
            }
        });
        builder.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splashactivity);
        loadingImage = findViewById(R.id.imageLoading);
        Glide.with(this).asGif().load(R.drawable.loading).into(loadingImage);

        titleText = findViewById(R.id.textTitle);
        titleText.setText(getString(R.string.app_name));

        // The font is read from assets; createFromAsset throws if the file is missing.
        Typeface typeFace = Typeface.createFromAsset(getAssets(), "Lobster-Regular.ttf");
        titleText.setTypeface(typeFace);

        if (Constant.isNetworkAvailable(SplashActivity.this)) {

            // Build the shared client on first use
            if (ApiClient.retrofit == null) {
                ApiClient.retrofit = new Retrofit.Builder().baseUrl(Constant.baseAdsUrl()).client(new OkHttpClient())
                        .addConverterFactory(GsonConverterFactory.create(new Gson())).build();
            }
            // The package name is sent as the request argument, and the callback receives this
            // activity to act on the response. No timer runs on this path.
            ApiClient.retrofit.create(AdsService.class).fetchAds(getPackageName()).enqueue(new AdsCallback(SplashActivity.this));

        } else {
            Thread th = new Thread() {
                @Override
                public void run() {
                    try {
                        int waited = 0;
                        // The loop ends after 2000 ms (20 steps of 100 ms) or as soon as
                        // keepWaiting turns false; waited grows only while the flag is still set,
                        // so clearing it stops the loop at the next check.
                        while (keepWaiting && (waited < splashDurationMs)) {
                            sleep(100);
                            if (keepWaiting) {
                                waited += 100;
                            }
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } finally {
                        // Runs in finally so navigation still happens after an interruption; it is
                        // handed to the UI thread, which shows the dialog or starts the next screen.
                        runOnUiThread(SplashActivity.this::navigateNext);
                    }
                }
            };

            th.start();
        }

    }

    public void navigateNext() {
        try {
            // versionCode is the installed app's integer build number as reported by
            // PackageManager.
            int versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            // Example: a config app_version of 5 with installed code 7 opens MainActivity, while 8
            // against 7 shows the update dialog. A missing model or data model also shows the
            // dialog, which is the result when no config was loaded.
            if (Constant.adsModel != null && Constant.adsModel.getDataModel() != null && Constant.adsModel.getDataModel().getApp_version() <= versionCode) {
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                finish();
            } else {
                showUpdateDialog();
            }
        } catch (PackageManager.NameNotFoundException e) {
            // This only logs, so neither MainActivity nor the dialog is shown in this case.
            e.printStackTrace();
        }
    }

    // Back navigation is disabled on the splash screen
    @Override
    public void onBackPressed() {

    }
}
