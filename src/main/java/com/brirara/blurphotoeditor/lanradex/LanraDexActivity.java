/*
 * Lets the user pick or shoot a photo, crop it, blur the whole picture and show a movable shape
 * that reveals the other layer, then save the result as a PNG. An image moves from the source
 * dialog through onActivityResult into the crop screen, then through Glide into glideTarget. That
 * target builds the mutable original, its blurred copy and an empty alpha mask. Per-image state
 * lives in static fields, which composeResultBitmap and BlurTask read along with fields of the
 * TouchImage view. Releasing the blur slider re-blurs the original on a background task. The save
 * button composes the result, writes it, then either hands off to an interstitial or opens
 * ResultActivity.
 */
package com.brirara.blurphotoeditor.lanradex;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.renderscript.Allocation;
import androidx.renderscript.Element;
import androidx.renderscript.RenderScript;
import androidx.renderscript.ScriptIntrinsicBlur;

import app.ads.NativeAdActivity;
import app.common.Utility;
import app.lanradex.ResultAdCallback;
import app.lanradex.ResultInterstitialListener;
import app.lanradex.ShapeAdLoadCallback;
import app.lanradex.ShapeAdapter;
import app.util.AdsUtils;

import c.f.b.d.a.f_2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.brirara.blurphotoeditor.R;
import com.brirara.blurphotoeditor.activity.ResultActivity;
import com.brirara.blurphotoeditor.utils.Constant;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class LanraDexActivity extends NativeAdActivity implements View.OnClickListener {
    public SeekBar blurSeekBar;
    public ImageButton backButton, newButton, saveButton;
    public static LinearLayoutManager layoutManager;
    public static RecyclerView shapesRecyclerView;
    public static CheckBox borderCheckBox;
    public TextView blurText;
    /**
     * Three parallel tables of resource ids. Only row 0 is filled, in onCreate, with 25 entries
     * each, so position n in every row belongs to the same shape entry.
     */
    public static int[][] shapeDrawables = new int[2][];
    public static int[][] imageDrawables = new int[2][];
    public static int[][] rawResources = new int[2][];
    /**
     * Static so that the static composeResultBitmap and blurBitmap callers can reach the view and
     * the current image; each newly loaded image replaces these values.
     */
    public static TouchImage imageView;
    /**
     * originalBitmap is a mutable ARGB_8888 copy of the loaded image, and blurredBitmap is always
     * derived from it, never from a previous blur.
     */
    public static Bitmap originalBitmap, blurredBitmap;
    /**
     * Full-resolution size of the loaded image, used to size the mask and to scale view
     * coordinates in composeResultBitmap.
     */
    public static int imageWidth, imageHeight;
    public static int screenWidth;
    public ShapeAdapter shapesAdapter;
    public String photoPath;
    public LinearLayout blurView;
    /**
     * Path of the last saved image, read when ResultActivity is opened after saving.
     */
    public String savedPath;
    public LinearLayout adsLayout;
    public AdView facebookBanner;
    public c.f.b.d.a.h_2 admobBanner;
    public InterstitialAd facebookInterstitial;
    public c.f.b.d.a.y.a_2 admobInterstitial;

    /**
     * Builds the banner only when a network is present and adds it to adsLayout, so adsLayout must
     * already be found before this runs.
     */
    public void loadAdmobBanner() {
        if (Constant.isNetworkAvailable(this)) {
            admobBanner = new c.f.b.d.a.h_2(this);
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;
            // Width in density-independent units; for example, 1080 pixels at density 3.0 gives
            // 360.
            int adWidth = (int) (widthPixels / density);
            f_2 adSize = f_2.a(this, adWidth);
            admobBanner.setAdSize(adSize);
            admobBanner.setAdUnitId(Constant.adsModel.getDataModel().getAdmob_add_banner());
            c.f.b.d.a.e_2.a_2 requestBuilder = new c.f.b.d.a.e_2.a_2();
            c.f.b.d.a.e_2 adRequest = new c.f.b.d.a.e_2(requestBuilder);
            adsLayout.addView(admobBanner);
            admobBanner.b(adRequest);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each row 0 array gets exactly 25 slots, and all 25 are assigned below; a new shape needs
        // an entry at the same index in all three tables and a larger size.
        shapeDrawables[0] = new int[25];
        imageDrawables[0] = new int[25];
        rawResources[0] = new int[25];

        shapeDrawables[0][0] = R.drawable.simple1;
        shapeDrawables[0][1] = R.drawable.simple2;
        shapeDrawables[0][2] = R.drawable.simple3;
        shapeDrawables[0][3] = R.drawable.simple4;
        shapeDrawables[0][4] = R.drawable.simple5;
        shapeDrawables[0][5] = R.drawable.simple6;
        shapeDrawables[0][6] = R.drawable.simple7;
        shapeDrawables[0][7] = R.drawable.simple8;
        shapeDrawables[0][8] = R.drawable.simple9;
        shapeDrawables[0][9] = R.drawable.complex1;
        shapeDrawables[0][10] = R.drawable.complex2;
        shapeDrawables[0][11] = R.drawable.complex3;
        shapeDrawables[0][12] = R.drawable.complex4;
        shapeDrawables[0][13] = R.drawable.complex5;
        shapeDrawables[0][14] = R.drawable.complex6;
        shapeDrawables[0][15] = R.drawable.complex7;
        shapeDrawables[0][16] = R.drawable.complex8;
        shapeDrawables[0][17] = R.drawable.complex9;
        shapeDrawables[0][18] = R.drawable.complex10;
        shapeDrawables[0][19] = R.drawable.complex11;
        shapeDrawables[0][20] = R.drawable.complex12;
        shapeDrawables[0][21] = R.drawable.complex13;
        shapeDrawables[0][22] = R.drawable.complex14;
        shapeDrawables[0][23] = R.drawable.complex15;
        shapeDrawables[0][24] = R.drawable.complex16;

        imageDrawables[0][0] = R.drawable.a_1;
        imageDrawables[0][1] = R.drawable.a_3;
        imageDrawables[0][2] = R.drawable.a_4;
        imageDrawables[0][3] = R.drawable.a_2;
        imageDrawables[0][4] = R.drawable.a_5;
        imageDrawables[0][5] = R.drawable.a_6;
        imageDrawables[0][6] = R.drawable.a_7;
        imageDrawables[0][7] = R.drawable.a_9;
        imageDrawables[0][8] = R.drawable.a_22;
        imageDrawables[0][9] = R.drawable.a_11;
        imageDrawables[0][10] = R.drawable.a_8;
        imageDrawables[0][11] = R.drawable.a_25;
        imageDrawables[0][12] = R.drawable.a_10;
        imageDrawables[0][13] = R.drawable.a_14;
        imageDrawables[0][14] = R.drawable.a_12;
        imageDrawables[0][15] = R.drawable.a_13;
        imageDrawables[0][16] = R.drawable.a_15;
        imageDrawables[0][17] = R.drawable.a_17;
        imageDrawables[0][18] = R.drawable.a_24;
        imageDrawables[0][19] = R.drawable.a_16;
        imageDrawables[0][20] = R.drawable.a_18;
        imageDrawables[0][21] = R.drawable.a_19;
        imageDrawables[0][22] = R.drawable.a_20;
        imageDrawables[0][23] = R.drawable.a_23;
        imageDrawables[0][24] = R.drawable.a_21;

        rawResources[0][0] = R.raw.b_1;
        rawResources[0][1] = R.raw.b_3;
        rawResources[0][2] = R.raw.b_4;
        rawResources[0][3] = R.raw.b_2;
        rawResources[0][4] = R.raw.b_5;
        rawResources[0][5] = R.raw.b_6;
        rawResources[0][6] = R.raw.b_7;
        rawResources[0][7] = R.raw.b_9;
        rawResources[0][8] = R.raw.b_22;
        rawResources[0][9] = R.raw.b_11;
        rawResources[0][10] = R.raw.b_8;
        rawResources[0][11] = R.raw.b_25;
        rawResources[0][12] = R.raw.b_10;
        rawResources[0][13] = R.raw.b_14;
        rawResources[0][14] = R.raw.b_12;
        rawResources[0][15] = R.raw.b_13;
        rawResources[0][16] = R.raw.b_15;
        rawResources[0][17] = R.raw.b_17;
        rawResources[0][18] = R.raw.b_24;
        rawResources[0][19] = R.raw.b_16;
        rawResources[0][20] = R.raw.b_18;
        rawResources[0][21] = R.raw.b_19;
        rawResources[0][22] = R.raw.b_20;
        rawResources[0][23] = R.raw.b_23;
        rawResources[0][24] = R.raw.b_21;

        // All three tables are reversed together so the index pairing between them survives; the
        // shape list below uses a reversed horizontal layout stacked from the end.
        reverseArray(shapeDrawables[0]);
        reverseArray(imageDrawables[0]);
        reverseArray(rawResources[0]);


        setContentView(R.layout.activity_shape_blur);
        adsLayout = findViewById(R.id.linearAds);


        // Ads load only with a network and an enabled ads model; the ad type picks exactly one
        // provider, and any exception is only printed, so the editor still starts.
        if (Constant.isNetworkAvailable(this) && Constant.adsModel != null && Constant.adsModel.isStatus()) {
            if (AdsUtils.isAdType(Constant.adsModel, "admob")) {
                try {
                    loadAdmobBanner();
                    c.f.b.d.a.e_2.a_2 requestBuilder = new c.f.b.d.a.e_2.a_2();
                    c.f.b.d.a.e_2 adRequest = new c.f.b.d.a.e_2(requestBuilder);
                    // Asks for a full-screen ad with ShapeAdLoadCallback, which receives this
                    // activity.
                    c.f.b.d.a.y.a_2.a(this, Constant.adsModel.getDataModel().getAdmob_full_screen(), adRequest, new ShapeAdLoadCallback(this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (AdsUtils.isAdType(Constant.adsModel, "facebook")) {
                try {
                    if (Constant.isNetworkAvailable(this)) {
                        // The Facebook banner is fixed at 50 in height and goes into the same
                        // adsLayout as the other banner.
                        facebookBanner = new AdView(this, Constant.adsModel.getDataModel().getFb_add_banner(), AdSize.BANNER_HEIGHT_50);
                        adsLayout.addView(facebookBanner);
                        facebookBanner.loadAd();
                    }
                    facebookInterstitial = new InterstitialAd(this, Constant.adsModel.getDataModel().getFb_full_screen());
                    ResultInterstitialListener interstitialAdListener = new ResultInterstitialListener(this);
                    facebookInterstitial.loadAd(facebookInterstitial.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }


        imageView = findViewById(R.id.imageView);
        newButton = findViewById(R.id.newBtn);
        saveButton = findViewById(R.id.saveBtn);
        backButton = findViewById(R.id.backBtn);
        backButton.setOnClickListener(this);
        newButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        blurView = findViewById(R.id.blur_view);
        blurText = findViewById(R.id.blur_text);
        // Stored once and used in composeResultBitmap as the displayed width when scaling
        // landscape images.
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        shapesRecyclerView = findViewById(R.id.shapes);
        shapesAdapter = new ShapeAdapter(this);
        layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, true);
        layoutManager.setStackFromEnd(true);
        shapesRecyclerView.setLayoutManager(layoutManager);
        shapesRecyclerView.setAdapter(shapesAdapter);
        borderCheckBox = findViewById(R.id.border);
        // Only redraws the view; the saved image reads the checkbox again when it is composed.
        borderCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageView.invalidate();
            }
        });
        blurSeekBar = findViewById(R.id.blurrinessSeekBar);

        // Range is 0..24 because the listener adds 1, which keeps the blur radius inside 1..25.
        blurSeekBar.setProgress(24);
        blurSeekBar.setMax(24);
        blurSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // For example, progress 0 gives radius 1 and progress 24 gives radius 25; the
                // label shows the raw progress, not the radius.
                imageView.extraSize = i + 1;
                blurText.setText(i + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // blurView stays visible only while the thumb is dragged.
                blurView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                blurView.setVisibility(View.INVISIBLE);
                // The re-blur runs only on release, not on every change, and uses the extraSize
                // left by the last onProgressChanged.
                new BlurTask().execute();
            }
        });
        // A bundled image is loaded first so the view has content, then the source dialog asks for
        // the user's own photo.
        Glide.with(LanraDexActivity.this).asBitmap().load(R.drawable.me).into(glideTarget);
        showImageSourceDialog();
    }

    /**
     * Writes the bitmap as a PNG, finds a filesystem path for it, has the media scanner index it,
     * then continues to an ad or the result screen. An IOException from opening or writing the
     * stream goes to the caller.
     */
    public final void saveBitmap(Bitmap bitmapImage, String fileName) throws IOException {
        OutputStream outputStream;
        Uri uri;
        String savedPath;
        ContentResolver resolver;
        // From API 29 the image goes through MediaStore into Pictures/<app name>. DISPLAY_NAME has
        // no extension, and the type comes from the image/png MIME value.
        if (Build.VERSION.SDK_INT >= 29) {
            resolver = getContentResolver();
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + getString(R.string.app_name));
            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            outputStream = resolver.openOutputStream(uri);
        } else {
            // Below API 29 the ".png" suffix is added here, and the file lands in the folder that
            // Constant.getSaveFolderPath returns.
            final File image = new File(Constant.getSaveFolderPath(this), fileName + ".png");
            uri = Uri.fromFile(image);
            outputStream = new FileOutputStream(image);
        }
        // PNG is lossless, so the quality value of 100 is ignored by the encoder.
        bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, outputStream);

        imageView.destroyDrawingCache();
        outputStream.flush();
        outputStream.close();

        // Turns the URI into a path. A returned cursor supplies the DATA column of the row;
        // otherwise the URI path is used, which for a file URI is the file's own path.
        Cursor returnCursor = getContentResolver().query(uri, null, null, null, null);
        if (returnCursor == null) {
            savedPath = uri.getPath();
        } else {
            returnCursor.moveToFirst();
            int pathIndex = returnCursor.getColumnIndex(MediaStore.Images.Media.DATA);
            savedPath = returnCursor.getString(pathIndex);
            returnCursor.close();
        }
        this.savedPath = savedPath;

        // Null MIME types let the scanner infer the type from the file, and the completion
        // callback does nothing.
        MediaScannerConnection.scanFile(getApplicationContext(), new String[]{savedPath}, null, new MediaScannerConnection.OnScanCompletedListener() {
            public void onScanCompleted(String path, Uri uri) {
            }
        });



        // Same gating as the ad setup in onCreate. When an interstitial object exists, it is
        // handed this activity and ResultActivity is not started here. Every other case opens
        // ResultActivity directly.
        if (Constant.isNetworkAvailable(this) && Constant.adsModel != null && Constant.adsModel.isStatus()) {
            if (AdsUtils.isAdType(Constant.adsModel, "admob")) {
                if (admobInterstitial != null) {
                    admobInterstitial.d(this);
                    admobInterstitial.b(new ResultAdCallback(this));
                } else {
                    // Every branch passes the path under the same "imageSaveLocation" key.
                    startActivity(new Intent(this, ResultActivity.class)
                            .putExtra("imageSaveLocation", this.savedPath));
                }
            } else if (AdsUtils.isAdType(Constant.adsModel, "facebook")) {
                if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
                    facebookInterstitial.show();
                } else {
                    startActivity(new Intent(this, ResultActivity.class)
                            .putExtra("imageSaveLocation", this.savedPath));
                }
            } else {
                startActivity(new Intent(this, ResultActivity.class)
                        .putExtra("imageSaveLocation", this.savedPath));
            }
        } else {
            startActivity(new Intent(this, ResultActivity.class)
                    .putExtra("imageSaveLocation", this.savedPath));
        }

    }

    /**
     * Request code 0 is the camera and 1 is the gallery, matching the cases in onActivityResult.
     */
    public final void showImageSourceDialog() {
        final CharSequence[] items = {"Choose from Gallery", "Take Photo", "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(LanraDexActivity.this);
        builder.setTitle("Select Photo");
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // Permission is checked on every tap, including Cancel. If it is not granted,
                // choosing camera or gallery does nothing.
                boolean perm = Utility.checkPermission(LanraDexActivity.this);
                if (items[item].equals("Take Photo")) {
                    if (perm) {
                        Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                        File photoFile = null;
                        try {
                            // createImageFile already sets photoPath; this assignment stores the
                            // same value.
                            photoFile = createImageFile();
                            photoPath = photoFile.getAbsolutePath();

                            // The package name serves as the FileProvider authority, and the
                            // content URI lets the camera app write into the app's file.
                            Uri photoURI = FileProvider.getUriForFile(LanraDexActivity.this,
                                    LanraDexActivity.this.getPackageName(),
                                    photoFile);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                        } catch (IOException e) {
                            // With no file, the camera still opens without an output target, and
                            // the null photoPath makes onActivityResult ignore its result.
                            e.printStackTrace();
                            photoPath = null;
                        }
                        startActivityForResult(intent, 0);
                    }
                } else if (items[item].equals("Choose from Gallery")) {
                    if (perm) {
                        Intent intent = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent, 1);
                    }
                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        };
        builder.setItems(items, listener);
        builder.show();
    }

    /**
     * Creates an empty, uniquely named JPEG in app-specific external storage. createTempFile adds
     * random characters between prefix and suffix, so two calls in the same second still differ.
     */
    public final File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "IMG_" + timeStamp + "_";
        // The album folder lies inside the app's Pictures folder.
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES + "/" + getString(R.string.album_name));
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        photoPath = image.getAbsolutePath();
        return image;
    }


    /**
     * Opens the crop screen for the given image, writing the result to a new file in the cache
     * directory named from the current milliseconds.
     */
    public void startCrop(AppCompatActivity activity, Uri uri) {
        String destinationFileName = String.format(Locale.getDefault(), "image-%d.jpg", System.currentTimeMillis());
        Uri destinationUri = Uri.fromFile(getCacheDir())
                .buildUpon()
                .appendPath(destinationFileName)
                .build();

        Bundle bundle = new Bundle();
        bundle.putParcelable(UCrop.EXTRA_INPUT_URI, uri);
        bundle.putParcelable(UCrop.EXTRA_OUTPUT_URI, destinationUri);
        // Caps the cropped output at 1080 by 1920 pixels.
        bundle.putInt(UCrop.EXTRA_MAX_SIZE_X, 1080);
        bundle.putInt(UCrop.EXTRA_MAX_SIZE_Y, 1920);
        // Both aspect values are 0 rather than a fixed ratio.
        bundle.putFloat(UCrop.EXTRA_ASPECT_RATIO_X, 0);
        bundle.putFloat(UCrop.EXTRA_ASPECT_RATIO_Y, 0);


        Bundle bundle2 = new Bundle();
        int colorPrimary = ContextCompat.getColor(this, R.color.colorPrimary);
        bundle2.putInt(UCrop.Options.EXTRA_TOOL_BAR_COLOR, colorPrimary);
        int colorPrimaryDark = ContextCompat.getColor(this, R.color.colorPrimaryDark);
        bundle2.putInt(UCrop.Options.EXTRA_STATUS_BAR_COLOR, colorPrimaryDark);
        int colorPrimary2 = ContextCompat.getColor(this, R.color.colorPrimary);
        bundle2.putInt(UCrop.Options.EXTRA_UCROP_COLOR_CONTROLS_WIDGET_ACTIVE, colorPrimary2);
        int white = ContextCompat.getColor(this, R.color.white);
        bundle2.putInt(UCrop.Options.EXTRA_UCROP_WIDGET_COLOR_TOOLBAR, white);
        // UCropActivity reads its input, output and style options from the same extras, so the
        // colour bundle is merged into the main one.
        bundle.putAll(bundle2);

        Intent intent = new Intent();
        intent.setClass(activity, UCropActivity.class);
        intent.putExtras(bundle);
        // The result returns to onActivityResult under UCrop.REQUEST_CROP.
        activity.startActivityForResult(intent, UCrop.REQUEST_CROP);
    }


    /**
     * Routes each result to the next step: gallery or camera picks go to cropping, and a
     * successful crop is decoded into glideTarget.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    // The content URI from the gallery pick is passed straight to the crop screen.
                    Uri selectedImage = intent.getData();
                    startCrop(this, selectedImage);
                }
                break;
            case 0:
                // photoPath is null when the file could not be made, or after the activity was recreated.
                if (resultCode == RESULT_OK && photoPath != null) {
                    // The camera wrote into the file named by photoPath, so a file URI to it is
                    // cropped.
                    Uri uri = Uri.fromFile(new File(photoPath));
                    startCrop(this, uri);
                }
                break;
            case UCrop.REQUEST_CROP:
                if (resultCode == RESULT_OK) {
                    // The crop result's URI is read from the returned intent, and Glide decodes it
                    // asynchronously into glideTarget.
                    final Uri resultUri = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
                    Glide.with(this).asBitmap().load(resultUri).into(glideTarget);
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    // A crop error only shows its message; the current image stays in place.
                    final Throwable cropError = (Throwable) intent.getSerializableExtra(UCrop.EXTRA_ERROR);
                    Toast.makeText(this, cropError.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }

    /**
     * SIZE_ORIGINAL makes Glide decode at the image's own size rather than the view size, so saved
     * results keep full resolution.
     */
    public CustomTarget<Bitmap> glideTarget = new CustomTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {

        }

        @Override
        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
            // Park the shape outside the image until the user touches it
            imageView.touchPosition = new PointF(-5000f, -5000f);
            // The copy is mutable and ARGB_8888, the four-byte-per-pixel layout that the U8_4 blur
            // in blurBitmap works on, whatever format Glide decoded.
            originalBitmap = resource.copy(Bitmap.Config.ARGB_8888, true);
            imageWidth = resource.getWidth();
            imageHeight = resource.getHeight();

            // 25 is the largest radius ScriptIntrinsicBlur accepts, and it matches slider progress
            // 24 plus 1.
            int defaultBlur = 25;
            if (Math.min(imageWidth, imageHeight) < 1024) {
            }

            blurredBitmap = blurBitmap(getApplicationContext(), originalBitmap, defaultBlur);
            // The slider and the next re-blur follow the radius this image got.
            imageView.extraSize = defaultBlur;
            blurSeekBar.setProgress(defaultBlur - 1);
            imageView.setImageBitmap(blurredBitmap);
            // The mask is alpha-only and the same size as the image, one alpha byte per pixel.
            imageView.maskBitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ALPHA_8);
            imageView.initialized = false;
            // Refreshes the shape list after the new image state is in place.
            shapesAdapter.notifyDataSetChanged();
            imageView.shape(-1);
        }
    };

    /**
     * Returns a blurred copy of image with the given radius. On API 17 and later it runs
     * RenderScript's intrinsic Gaussian blur from an input allocation into an output allocation.
     */
    public static Bitmap blurBitmap(Context context, Bitmap image, int radius) {
        Bitmap bitmap = Bitmap.createBitmap(image);
        Bitmap result = Bitmap.createBitmap(bitmap);
        // Older versions take Utility.blur with the original image instead.
        if (Build.VERSION.SDK_INT < 17)
            return Utility.blur(image, radius);
        RenderScript renderScript = RenderScript.create(context);
        // U8_4 means four 8-bit channels per pixel, matching ARGB_8888 bitmaps.
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        Allocation tmpIn = Allocation.createFromBitmap(renderScript, bitmap);
        Allocation tmpOut = Allocation.createFromBitmap(renderScript, result);
        // The intrinsic accepts radii above 0 up to 25; callers here pass 1..25.
        blurScript.setRadius(radius);
        blurScript.setInput(tmpIn);
        blurScript.forEach(tmpOut);
        // The blurred pixels only reach the bitmap after this copy back from the allocation.
        tmpOut.copyTo(result);
        // Frees the context with its script and allocations.
        renderScript.destroy();
        return result;
    }

    /**
     * Re-blurs originalBitmap off the main thread with the slider's radius, then updates the
     * view's shaders on the main thread.
     */
    @SuppressLint("StaticFieldLeak")
    public class BlurTask extends AsyncTask<String, Integer, String> {

        @Override
        public String doInBackground(String... params) {
            // Reads extraSize when the task runs. Running here keeps the full-size blur off the UI
            // thread; the returned string is not used.
            blurredBitmap = blurBitmap(LanraDexActivity.this, originalBitmap, imageView.extraSize);
            return "this string is passed to onPostExecute";
        }

        @Override
        public void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            // A new shader is built because a BitmapShader draws the bitmap it was created with,
            // and blurredBitmap is now a different object.
            imageView.shaderSecondary = new BitmapShader(blurredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            // The view shows one layer and the overlay paint fills the shape with the other:
            // blurred base with shaderPrimary, or original base with the blurred shader.
            if (imageView.useSourceBitmap) {
                imageView.overlayPaint.setShader(imageView.shaderPrimary);
                imageView.setImageBitmap(blurredBitmap);
            } else {
                imageView.overlayPaint.setShader(imageView.shaderSecondary);
                imageView.setImageBitmap(originalBitmap);
            }
            imageView.invalidate();
        }
    }

    /**
     * Builds the full-resolution result: a copy of the base layer, the shape mask drawn in image
     * coordinates, the overlay painted through that mask, and optionally the border. It also
     * replaces the view's maskBitmap and, with a border, its shapeBitmap.
     */
    public static Bitmap composeResultBitmap() {
        Bitmap bitmap;
        // The base matches what onPostExecute shows for the same useSourceBitmap value.
        if (imageView.useSourceBitmap)
            bitmap = blurredBitmap.copy(Bitmap.Config.ARGB_8888, true);
        else
            bitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);

        Canvas canvas = new Canvas(bitmap);
        // The mask is remade empty each time, so only the current shape position ends up in it.
        imageView.maskBitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ALPHA_8);
        Canvas maskCanvas = new Canvas(imageView.maskBitmap);

        // Map the shape from view coordinates to full image coordinates
        Matrix shapeMatrix = new Matrix();
        // Image pixels per displayed pixel: width over screen width for landscape, otherwise
        // height over view height. For example, 2160x1440 on a 1080-wide screen gives 2.0.
        float scale = imageWidth > imageHeight ? imageWidth / (float) screenWidth : imageHeight / (float) imageView.getHeight();
        shapeMatrix.setScale(scale, scale);
        // Rotates around the centre of the scaled shape, which sits at half of shapeSize*scale on
        // both axes.
        shapeMatrix.postRotate(imageView.rotation, imageView.shapeSize * scale / 2, imageView.shapeSize * scale / 2);
        // Converts the touch point to image coordinates, then moves back half a shape to centre
        // it. For example, touch x 600, translation 60 and scale 0.5 give 1080; with shapeSize 200
        // and scale 2 the left edge is 880.
        shapeMatrix.postTranslate((imageView.touchPosition.x - imageView.matrixValues[Matrix.MTRANS_X]) / imageView.matrixValues[Matrix.MSCALE_X] - imageView.shapeSize * scale / 2,
                (imageView.touchPosition.y - imageView.matrixValues[Matrix.MTRANS_Y]) / imageView.matrixValues[Matrix.MSCALE_Y] - imageView.shapeSize * scale / 2);
        // Drawing into the ALPHA_8 canvas keeps only the alpha of scaledBitmap, so the mask holds
        // the shape's outline.
        maskCanvas.drawBitmap(imageView.scaledBitmap, shapeMatrix, null);
        // An alpha-only bitmap is drawn with the paint's shader, so the overlay layer appears only
        // where the mask is opaque.
        canvas.drawBitmap(imageView.maskBitmap, 0, 0, imageView.overlayPaint);
        if (borderCheckBox.isChecked()) {
            // The border is rendered at the shape's full-resolution size and placed with the same
            // translation, without the rotate step.
            imageView.shapeBitmap = imageView.renderShape(imageView.getResources(), imageView.shapeResId, (int) (imageView.shapeSize * scale));
            shapeMatrix = new Matrix();
            shapeMatrix.postTranslate((imageView.touchPosition.x - imageView.matrixValues[Matrix.MTRANS_X]) / imageView.matrixValues[Matrix.MSCALE_X] - imageView.shapeSize * scale / 2,
                    (imageView.touchPosition.y - imageView.matrixValues[Matrix.MTRANS_Y]) / imageView.matrixValues[Matrix.MSCALE_Y] - imageView.shapeSize * scale / 2);
            canvas.drawBitmap(imageView.shapeBitmap, shapeMatrix, null);
        }
        return bitmap;
    }

    /**
     * Reverses the array in place by swapping mirrored pairs. For 25 entries it does 12 swaps and
     * index 12 stays put.
     */
    public void reverseArray(int array[]) {
        for (int i = 0; i < (array.length / 2); i++) {
            int temp = array[i];
            array[i] = array[array.length - i - 1];
            array[array.length - i - 1] = temp;
        }
    }

    /**
     * Replaces the default back behaviour with a confirm dialog. Only "Yes" finishes the activity,
     * while "No", back or an outside tap just closes the dialog.
     */
    @Override
    public void onBackPressed() {

        final Dialog dialog = new Dialog(LanraDexActivity.this, R.style.UploadDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_layout);
        dialog.setCancelable(true);
        dialog.show();
        final TextView tvNegative = dialog.findViewById(R.id.btnNegative);
        final TextView tvPositive = dialog.findViewById(R.id.btnPositive);
        TextView tvTitle = dialog.findViewById(R.id.textTitle);
        TextView tvDescription = dialog.findViewById(R.id.textDesc);
        LinearLayout layout_nativeAd = dialog.findViewById(R.id.linearAdsBanner);
        // Fills the dialog's banner container through showNativeAd from the NativeAdActivity base.
        showNativeAd(layout_nativeAd, LanraDexActivity.this);

        tvTitle.setText("Warning!");
        tvDescription.setText("Are you sure you want to exit?");
        tvPositive.setText("Yes");
        tvNegative.setText("No");

        tvPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                LanraDexActivity.this.finish();
            }
        });

        tvNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


    }

    /**
     * Dispatches the three toolbar buttons, with "new" reopening the same source dialog used at
     * start-up.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                onBackPressed();
                break;
            case R.id.newBtn:
                showImageSourceDialog();
                break;
            case R.id.saveBtn:
                try {
                    Calendar now = Calendar.getInstance();
                    // The name is "Image" plus the current milliseconds. A failed save is only
                    // printed, and no message reaches the user.
                    saveBitmap(composeResultBitmap(), "Image" + now.getTimeInMillis());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
        }
    }


    /**
     * Each ad object is released only if this run created it, since which objects exist depends on
     * the ad type and network state at start-up.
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

    /**
     * Forwards the pause to admobBanner when it exists, before the base class pauses.
     */
    @Override
    public void onPause() {
        if (admobBanner != null)
            admobBanner.c();
        super.onPause();
    }

    /**
     * Forwards the resume to admobBanner after the base class resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (admobBanner != null)
            admobBanner.d();
    }

}
