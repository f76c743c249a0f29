/*
 * Shows the saved image after editing and lets the user send it to other apps. onCreate reads the
 * file path from the launching intent's imageSaveLocation extra into imagePath, which onClick
 * later turns into a content URI for every button, so the path must be set before any click.
 * Depending on network and the remote ads config, onCreate adds at most one banner to
 * adsContainer, and the pause, resume and destroy overrides forward to whichever banner exists. At
 * the end of onCreate a rating dialog may also be shown.
 */
package com.brirara.blurphotoeditor.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import app.util.AdsUtils;

import c.d.a.d_2;
import c.f.b.d.a.e_2;
import c.f.b.d.a.f_2;
import c.f.b.d.a.h_2;

import com.brirara.blurphotoeditor.R;
import com.brirara.blurphotoeditor.utils.Constant;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.io.File;

public class ResultActivity extends AppCompatActivity implements View.OnClickListener {
    public ImageView previewImageView, backImageView, homeImageView;
    public String imagePath;
    public LinearLayout whatsappShareButton, facebookShareButton, twitterShareButton, instagramShareButton, moreShareButton,adsContainer;

    /**
     * onCreate assigns at most one of these two ad fields, in the branch that matches the
     * provider; the other stays null, which is why every lifecycle override checks both.
     */
    public h_2 adMobBanner;
    public AdView facebookAdView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        adsContainer =  findViewById(R.id.linearAds);

        // Banner ads load only when online and the remote config is present with status
        // on; the provider string picks AdMob or Facebook, and anything else shows no ad.
        if (Constant.isNetworkAvailable(ResultActivity.this) && Constant.adsModel != null && Constant.adsModel.isStatus()) {
            if (AdsUtils.isAdType(Constant.adsModel, "admob")) {
                try {
                    // Exceptions from ad setup are only printed, so a failure there does not stop
                    // the rest of onCreate from building the screen.
                    loadAdMobBanner();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (AdsUtils.isAdType(Constant.adsModel, "facebook")) {
                try {
                    // Repeats the Constant.isNetworkAvailable check from the outer condition.
                    if (Constant.isNetworkAvailable(ResultActivity.this)) {
                        // The unit id is the rectangle banner id from the remote config's data
                        // model, and the size is fixed at a 250-high rectangle.
                        facebookAdView = new AdView(this, Constant.adsModel.getDataModel().getFb_rectangle_banner(), AdSize.RECTANGLE_HEIGHT_250);
                        // Add the ad view to your activity layout
                        adsContainer.addView(facebookAdView);
                        // Request an ad
                        facebookAdView.loadAd();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Without extras imagePath stays null; the preview below and every click rely on it
            // being set.
            imagePath = extras.getString("imageSaveLocation");
        }
        previewImageView = findViewById(R.id.previewThumb);
        whatsappShareButton = findViewById(R.id.btnShareWhatsapp);
        facebookShareButton = findViewById(R.id.btnShareFace);
        twitterShareButton = findViewById(R.id.btnTwitter);
        instagramShareButton = findViewById(R.id.btnShareInsta);
        moreShareButton = findViewById(R.id.btnShareMore);
        backImageView = findViewById(R.id.imageBack);
        homeImageView = findViewById(R.id.imageHome);

        // The raw file path is parsed as a URI only for the preview; sharing goes through
        // FileProvider instead.
        previewImageView.setImageURI(Uri.parse(imagePath));
        whatsappShareButton.setOnClickListener(this);
        facebookShareButton.setOnClickListener(this);
        twitterShareButton.setOnClickListener(this);
        instagramShareButton.setOnClickListener(this);
        moreShareButton.setOnClickListener(this);
        backImageView.setOnClickListener(this);
        homeImageView.setOnClickListener(this);

        SharedPreferences preferences = getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE);
        // The default is true, so the dialog is offered until something stores false under isRate
        // in the PREFERENCE file.
        boolean isRate = preferences.getBoolean("isRate", true);

        // Besides the flag, the dialog needs network and a loaded ads config.
        if (Constant.isNetworkAvailable(ResultActivity.this) && isRate && Constant.adsModel != null) {
            d_2.a_2 builder = new d_2.a_2(
                    ResultActivity.this);
            // A rating of 3 stars or more opens the store page; the stars take the accent colour. The
            // two callbacks are empty.
            builder.threshold = 3;
            builder.starColor = R.color.accent;
            builder.n = new d_2.a_2.b_2() {
            };
            builder.m = new d_2.a_2.a_3() {
            };
            d_2 dialog = new d_2(ResultActivity.this, builder);
            dialog.show();
        }

    }

    /**
     * Returns without creating a view when offline, so adMobBanner stays null and the lifecycle
     * overrides skip it. Otherwise it creates the banner with a fixed size and the banner unit id
     * from the remote config, attaches it to adsContainer and passes it a freshly built request.
     */
    public void loadAdMobBanner() {
        if (!Constant.isNetworkAvailable(ResultActivity.this)) {
            return;
        }
        adMobBanner = new h_2(this);
        adMobBanner.setAdSize(f_2.e);
        adMobBanner.setAdUnitId(Constant.adsModel.getDataModel().getAdmob_add_banner());
        // Add the AdView to the view hierarchy.
        e_2 adRequest = new e_2(new e_2.a_2());
        adsContainer.addView(adMobBanner);
        adMobBanner.b(adRequest);
    }

    @Override
    public void onClick(View v) {
        // This runs for every click, the back and home icons included, so imagePath must be set.
        // The authority handed to FileProvider is the package name, which must match the provider
        // declared for the app, and the file must lie under one of its configured paths or
        // getUriForFile throws.
        File imageFile = new File(imagePath);
        Uri imgUri = FileProvider.getUriForFile(ResultActivity.this, getPackageName(), imageFile);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setDataAndType(imgUri, "image/*");
        String shareBody = "Created With #Blur Photo Editor App.\nAndroid App Link: https://play.google.com/store/apps/details?id=" + getPackageName();
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        shareIntent.putExtra(Intent.EXTRA_STREAM, imgUri);

        // Each targeted share pins the intent to one app package; when that app is missing,
        // startActivity throws ActivityNotFoundException and the catch shows a toast instead.
        switch (v.getId()) {

            case R.id.btnShareFace:
                try {
                    shareIntent.setPackage("com.facebook.katana");
                    // The read grant lets the receiving app open the content URI, which is
                    // otherwise private to this app.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    startActivity(shareIntent);
                } catch (Exception exception) {
                    Toast.makeText(this, "Facebook doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;


            case R.id.btnShareInsta:
                try {
                    shareIntent.setPackage("com.instagram.android");
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    startActivity(shareIntent);
                } catch (Exception exception) {
                    Toast.makeText(this, "Instagram doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;


            // This branch builds its own intent with no package and wraps it in a chooser, so the
            // user picks from the apps that accept an image.
            case R.id.btnShareMore:
                Intent shareIntent1 = new Intent(Intent.ACTION_SEND);
                shareIntent1.setDataAndType(imgUri, "image/*");
                String shareBody2 = "Created With #Blur Photo Editor App.\nAndroid App Link: https://play.google.com/store/apps/details?id=" + getPackageName();
                shareIntent1.putExtra(Intent.EXTRA_TEXT, shareBody2);
                shareIntent1.putExtra(Intent.EXTRA_STREAM, imgUri);
                shareIntent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent1.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                Intent chooser = Intent.createChooser(shareIntent1, "Share Image using");
                startActivity(chooser);
                break;

            case R.id.btnShareWhatsapp:
                try {
                    shareIntent.setPackage("com.whatsapp");
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    startActivity(shareIntent);
                } catch (Exception exception) {
                    Toast.makeText(this, "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;


            case R.id.btnTwitter:
                try {
                    shareIntent.setPackage("com.twitter.android");
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    startActivity(shareIntent);
                } catch (Exception exception) {
                    Toast.makeText(this, "Twitter doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.imageBack:
                onBackPressed();
                break;

            case R.id.imageHome:
                Intent intent = new Intent(this, MainActivity.class);
                // CLEAR_TOP reuses a MainActivity already in the task and finishes every activity
                // above it, this one included; if none exists, a new one is started.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;

        }


    }

    @Override
    public void onDestroy() {
        // The null checks cover the case where no banner, or only the other kind, was created.
        if (adMobBanner != null) {
            adMobBanner.a();
        }
        if (facebookAdView != null) {
            // destroy releases the ad view's resources before the activity goes away.
            facebookAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adMobBanner != null) {
            adMobBanner.c();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // super runs first on resume, while onPause forwards to the banner before calling super.
        super.onResume();
        if (adMobBanner != null) {
            adMobBanner.d();
        }
    }
}
