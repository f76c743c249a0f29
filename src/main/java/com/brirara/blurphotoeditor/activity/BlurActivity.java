/*
 * Runs the blur editor screen: it loads the ads the shared config asks for, wires the mode buttons
 * and the blur seek bar to the TouchImageView, loads the starting photo through Glide, and saves
 * the composed result. The photo lives in the static originalBitmap and blurredBitmap, so the
 * Glide target, BlurTask and the view all read the same pair. A seek bar drag only changes the
 * view's radius, and the re-blur runs in BlurTask when the drag ends. Saving writes a PNG and then
 * opens the result screen, either directly or after a full-screen ad.
 */
package com.brirara.blurphotoeditor.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;

import app.ads.BlurBitmapTarget;
import app.ads.BlurFullScreenCallback;
import app.ads.BlurInterstitialListener;
import app.ads.BlurRewardedAdLoadCallback;
import app.ads.DismissDialogListener;
import app.ads.MediaScanListener;
import app.ads.NativeAdActivity;
import app.ads.ResetBlurClickListener;
import app.common.Utility;
import app.util.AdsUtils;

import c.f.b.d.a.f_2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.brirara.blurphotoeditor.R;
import com.brirara.blurphotoeditor.lanradex.LanraDexActivity;
import com.brirara.blurphotoeditor.utils.Constant;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Calendar;

/**
 * Blur editor: the photo shows blurred, a finger clears the blur to show the original or paints
 * it back, with zoom and a brush offset. The photo state is static so the Glide target can reach it.
 */
public class BlurActivity extends NativeAdActivity implements View.OnClickListener {
    public static Bitmap originalBitmap, blurredBitmap;
    public TouchImageView touchImageView;
    public ImageView clearButton, toolButton, zoomButton, offsetButton;
    public View backButton, newButton, saveButton, resetButton;
    public SeekBar blurSeekBar;
    public LinearLayout adsLayout;
    public AdView facebookBanner;
    public c.f.b.d.a.h_2 admobBanner;
    public InterstitialAd facebookInterstitial;
    public c.f.b.d.a.y.a_2 fullScreenAd;
    public String imageSaveLocation;

    /**
     * The adaptive banner needs its width in dp, as in the shape editor.
     */
    public void loadAdmobBanner() {
        if (Constant.isNetworkAvailable(this)) {
            admobBanner = new c.f.b.d.a.h_2(this);
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            // Pixels divided by density give dp. For example, 1080 px at density 2.75 is 392.7,
            // which the cast truncates to 392.
            int adWidth = (int) (outMetrics.widthPixels / outMetrics.density);
            admobBanner.setAdSize(f_2.a(this, adWidth));
            admobBanner.setAdUnitId(Constant.adsModel.getDataModel().getAdmob_add_banner());
            c.f.b.d.a.e_2 adRequest = new c.f.b.d.a.e_2(new c.f.b.d.a.e_2.a_2());
            // The banner joins adsLayout before its request is made, so it already has a place in
            // the layout when loading starts.
            adsLayout.addView(admobBanner);
            admobBanner.b(adRequest);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blur);
        adsLayout = findViewById(R.id.linearAds);

        // Ads load only when online with an ad config whose status is on; a failure is only logged.
        if (Constant.isNetworkAvailable(this) && Constant.adsModel != null && Constant.adsModel.isStatus()) {
            // isAdType tests one exact string, so at most one of these branches runs. A config
            // naming neither network shows no ads at all.
            if (AdsUtils.isAdType(Constant.adsModel, "admob")) {
                try {
                    loadAdmobBanner();
                    c.f.b.d.a.e_2 adRequest = new c.f.b.d.a.e_2(new c.f.b.d.a.e_2.a_2());
                    c.f.b.d.a.y.a_2.a(this, Constant.adsModel.getDataModel().getAdmob_full_screen(), adRequest, new BlurRewardedAdLoadCallback(this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (AdsUtils.isAdType(Constant.adsModel, "facebook")) {
                try {
                    // Each ad field stays null unless this branch runs, which is why saveBitmap
                    // and the lifecycle methods check for null.
                    facebookBanner = new AdView(this, Constant.adsModel.getDataModel().getFb_add_banner(), AdSize.BANNER_HEIGHT_50);
                    adsLayout.addView(facebookBanner);
                    facebookBanner.loadAd();
                    facebookInterstitial = new InterstitialAd(this, Constant.adsModel.getDataModel().getFb_full_screen());
                    facebookInterstitial.loadAd(facebookInterstitial.buildLoadAdConfig().withAdListener(new BlurInterstitialListener(this)).build());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        touchImageView = findViewById(R.id.touchImageView);
        clearButton = findViewById(R.id.clearBtn);
        toolButton = findViewById(R.id.toolBtn);
        zoomButton = findViewById(R.id.zoomBtn);
        offsetButton = findViewById(R.id.offsetBtn);
        backButton = findViewById(R.id.backBtn);
        newButton = findViewById(R.id.newBtn);
        saveButton = findViewById(R.id.saveBtn);
        resetButton = findViewById(R.id.resetBtn);
        // All eight buttons share this activity as their listener, so every tap on them lands in
        // the single switch in onClick.
        for (View v : new View[]{clearButton, toolButton, zoomButton, offsetButton, backButton, newButton, saveButton, resetButton})
            v.setOnClickListener(this);

        blurSeekBar = findViewById(R.id.blurSeekBar);
        // Progress 0..24 gives a radius of 1..25 (ScriptIntrinsicBlur takes no 0).
        blurSeekBar.setProgress(24);
        blurSeekBar.setMax(24);
        // The listener is attached after the initial progress is set, so that setup fires no
        // onProgressChanged. The view's blurRadius keeps its own starting value of 25, which
        // matches progress 24.
        blurSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Progress 0 gives radius 1 and progress 24 gives radius 25. Nothing is blurred
                // here, so dragging stays cheap.
                touchImageView.blurRadius = i + 1;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Re-blurred once the drag ends, since each pass blurs the full-size photo.
                new BlurTask().execute();
            }
        });
        // The starting photo loads at full size. Glide delivers it asynchronously, so
        // originalBitmap can still be null right after onCreate returns.
        Glide.with(this).asBitmap().load(R.drawable.me).into(new BlurBitmapTarget(this, Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL));
    }

    /**
     * A fresh, fully closed mask (the whole photo blurred) and the clear mode.
     */
    public void resetEditor() {
        // A new ALPHA_8 bitmap starts with zero alpha everywhere, so the original shows nowhere.
        // It has the photo's size, which means originalBitmap must already be set before this
        // runs.
        touchImageView.maskBitmap = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), Bitmap.Config.ALPHA_8);
        touchImageView.maskCanvas = new Canvas(touchImageView.maskBitmap);
        // Selecting the mode also brings the icons back in line with it.
        selectMode(TouchImageView.MODE_CLEAR);
    }

    /**
     * One mode at a time; its icon shows the selected variant.
     */
    public void selectMode(int mode) {
        touchImageView.mode = mode;
        // Each line compares against one of the four constants, so exactly one icon is shown
        // selected whenever mode holds one of them.
        clearButton.setImageResource(mode == TouchImageView.MODE_CLEAR ? R.drawable.clear_selected_icon : R.drawable.clear_icon);
        toolButton.setImageResource(mode == TouchImageView.MODE_BLUR ? R.drawable.tool_selected_icon : R.drawable.tool_icon);
        zoomButton.setImageResource(mode == TouchImageView.MODE_ZOOM ? R.drawable.zoom_selected_icon : R.drawable.zoom_icon);
        offsetButton.setImageResource(mode == TouchImageView.MODE_OFFSET ? R.drawable.offset_selected_icon : R.drawable.offset_icon);
    }

    /**
     * Writes the composed photo as PNG into the save folder, then shows the full-screen ad when
     * one is ready; its callbacks, or this method, open the result screen.
     */
    public final void saveBitmap(Bitmap bitmap, String fileName) throws IOException {
        // getSaveFolderPath creates the folder if it is missing. With "Image" plus the current
        // milliseconds as the name, repeated saves get different files.
        File image = new File(Constant.getSaveFolderPath(this), fileName + ".png");
        OutputStream outputStream = new FileOutputStream(image);
        // PNG is lossless, so the saved pixels match composedBitmap exactly; quality 100 has no
        // effect on PNG.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        outputStream.flush();
        outputStream.close();
        // The path is kept in a field so it is still available after this method returns.
        imageSaveLocation = image.getAbsolutePath();
        // The media scan runs in the background, and its listener receives this activity.
        MediaScannerConnection.scanFile(getApplicationContext(), new String[]{imageSaveLocation}, null, new MediaScanListener(this));

        if (Constant.isNetworkAvailable(this) && Constant.adsModel != null && Constant.adsModel.isStatus()) {
            // While fullScreenAd is null, this branch is skipped and the result screen opens
            // directly below.
            if (AdsUtils.isAdType(Constant.adsModel, "admob") && fullScreenAd != null) {
                fullScreenAd.b(new BlurFullScreenCallback(this));
                fullScreenAd.d(this);
                return;
            } else if (AdsUtils.isAdType(Constant.adsModel, "facebook") && facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
                facebookInterstitial.show();
                return;
            }
        }
        // This is reached when ads are off, the config is missing, or no ad is ready.
        startActivity(new Intent(this, ResultActivity.class).putExtra("imageSaveLocation", imageSaveLocation));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 1 is the gallery pick started by the new-photo button. A cancelled pick, or
        // one that returns no data, leaves the current photo in place.
        if (requestCode == 1 && resultCode == RESULT_OK && intent != null)
            Glide.with(this).asBitmap().load(intent.getData()).into(new BlurBitmapTarget(this, Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL));
    }

    @SuppressLint("StaticFieldLeak")
    public class BlurTask extends AsyncTask<String, Integer, String> {
        @Override
        public String doInBackground(String... params) {
            // This runs off the main thread. It reads originalBitmap and the current blurRadius
            // and replaces the shared blurredBitmap.
            blurredBitmap = LanraDexActivity.blurBitmap(BlurActivity.this, originalBitmap, touchImageView.blurRadius);
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            // The mask is kept: cleared parts stay clear under the new blur.
            touchImageView.refreshImage();
            // This shows the recomposed bitmap and re-applies the current zoom and pan.
            touchImageView.invalidateImage();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                onBackPressed();
                break;
            case R.id.newBtn:
                // Without the storage permission, checkPermission asks for it and returns false,
                // so the picker opens only on a later tap.
                if (Utility.checkPermission(this))
                    startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                break;
            case R.id.resetBtn:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Reset");
                builder.setMessage("Clear all your changes?");
                builder.setPositiveButton("Yes", new ResetBlurClickListener(this));
                builder.setNegativeButton("No", new DismissDialogListener(this));
                builder.show();
                break;
            case R.id.saveBtn:
                // composedBitmap exists only after refreshImage has run with the original, the
                // blurred photo and the mask all present. Until then, a save tap does nothing.
                if (touchImageView.composedBitmap == null)
                    break;
                try {
                    saveBitmap(touchImageView.composedBitmap, "Image" + Calendar.getInstance().getTimeInMillis());
                } catch (IOException e) {
                    // When the write fails, the stack trace is printed and no result screen opens.
                    e.printStackTrace();
                }
                break;
            case R.id.clearBtn:
                selectMode(TouchImageView.MODE_CLEAR);
                break;
            case R.id.toolBtn:
                selectMode(TouchImageView.MODE_BLUR);
                break;
            case R.id.zoomBtn:
                selectMode(TouchImageView.MODE_ZOOM);
                break;
            case R.id.offsetBtn:
                selectMode(TouchImageView.MODE_OFFSET);
                break;
        }
    }

    /**
     * Ad views are released before super.onDestroy(), the banner paused and resumed with the screen.
     */
    @Override
    public void onDestroy() {
        if (admobBanner != null)
            admobBanner.a();
        if (facebookBanner != null)
            facebookBanner.destroy();
        if (facebookInterstitial != null)
            facebookInterstitial.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (admobBanner != null)
            admobBanner.c();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner is only touched after super.onResume(), which is the reverse of the order
        // used in onPause.
        if (admobBanner != null)
            admobBanner.d();
    }
}
