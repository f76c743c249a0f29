/*
 * Shows a swipeable full-screen gallery of the image files passed in the starting intent, opened
 * at the passed position, with a banner strip and buttons to go back, delete or share the shown
 * image. onCreate picks at most one banner kind from the shared ads model, reads the intent, then
 * wires the pager and buttons. The delete and share handlers both use the pager's current index
 * into imageFiles, the same list ImagePagerAdapter reads, so after a removal the adapter is
 * notified and every page is rebuilt. The banner fields are set only when their ad was built, and
 * the lifecycle overrides check them for null before use.
 */
package com.brirara.blurphotoeditor.activity;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;

import app.ads.NativeAdActivity;
import app.ads.ProgressHideListener;
import app.util.AdsUtils;

import c.f.b.d.a.e_2;
import c.f.b.d.a.f_2;
import c.f.b.d.a.h_2;

import com.brirara.blurphotoeditor.R;
import com.brirara.blurphotoeditor.utils.Constant;
import com.bumptech.glide.Glide;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.hisham.jazzyviewpagerlib.JazzyViewPager;
import com.hisham.jazzyviewpagerlib.OutlineContainer;

import java.io.File;
import java.util.ArrayList;

public class FullscreenImageActivity extends NativeAdActivity {

    /**
     * Images to page through, read from the intent; the adapter and the delete and share handlers
     * all index into it, and a successful delete shrinks it in place.
     */
    public ArrayList<File> imageFiles;
    /**
     * Starting page index from the intent, 0 when the extra is absent; read only in onCreate to
     * pick the pager's first page.
     */
    public int position;
    public ImageView backButton, deleteButton, shareButton;
    public JazzyViewPager viewPager;
    public ImagePagerAdapter pagerAdapter;
    public AdView adView;

    /**
     * Stays null unless loadAdmobBanner ran while the network was up, which the null checks in the
     * lifecycle overrides rely on.
     */
    public h_2 bannerAdView;
    public LinearLayout adsContainer;

    /**
     * Builds the banner only while the network is available, so nothing is added to the container
     * otherwise.
     */
    public void loadAdmobBanner() {
        if (Constant.isNetworkAvailable(this)) {
            bannerAdView = new h_2(this);
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;
            // The screen width is converted from pixels to density-independent units before the
            // size call, for example 1080 px at density 2.75 gives 392.7, truncated to 392.
            f_2 adSize = f_2.a(this, (int) (widthPixels / density));
            bannerAdView.setAdSize(adSize);
            bannerAdView.setAdUnitId(Constant.adsModel.getDataModel().getAdmob_add_banner());
            e_2.a_2 builder = new e_2.a_2();
            final e_2 adRequest = new e_2(builder);
            adsContainer.addView(bannerAdView);
            bannerAdView.b(adRequest);
        }
    }

    @Override
    public void onDestroy() {

        // Each banner is released before super.onDestroy; either field is null when its ad type
        // was not chosen or the network was down.
        if (bannerAdView != null) {
            bannerAdView.a();
        }
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Guarded like onDestroy; the banner call comes before super.onPause here and after
        // super.onResume below, so the two overrides mirror each other.
        if (bannerAdView != null) {
            bannerAdView.c();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerAdView != null) {
            bannerAdView.d();
        }
    }

    @Override
    public void onBackPressed() {
        // Runs the dispatcher's back handling and then finishes in any case, so back closes this
        // screen even if a registered callback consumed the event.
        getOnBackPressedDispatcher().onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen_image);

        adsContainer = findViewById(R.id.linearAds);
        // A banner is set up only with a network and an ads model whose status is true; admob is
        // checked first, and facebook only when admob is not the chosen type.
        if (Constant.isNetworkAvailable(this)) {
            if (Constant.adsModel != null && Constant.adsModel.isStatus()){
                if (AdsUtils.isAdType(Constant.adsModel,"admob")) {
                    // Ad setup errors are printed and swallowed, so a failing banner does not stop
                    // the rest of onCreate from building the gallery.
                    try {
                        loadAdmobBanner();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                else if (AdsUtils.isAdType(Constant.adsModel,"facebook")) {
                    try {
                        if (Constant.isNetworkAvailable(this)) {
                            adView = new AdView(this, Constant.adsModel.getDataModel().getFb_add_banner(), AdSize.BANNER_HEIGHT_50);
                            adsContainer.addView(adView);
                            adView.loadAd();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }

        Constant.getSaveFolderPath(getApplicationContext());
        Intent intent = getIntent();
        if (intent != null) {
            // The extra must hold a serialized ArrayList of File objects; the cast is unchecked,
            // so another list type would only fail later when an element is read as a File.
            imageFiles = (ArrayList<File>) intent.getSerializableExtra("imageList");
            position = intent.getIntExtra("position", 0);
        }

        backButton = findViewById(R.id.imageBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        deleteButton = findViewById(R.id.imageDelete);


        shareButton = findViewById(R.id.imageShare);
        viewPager = findViewById(R.id.viewpager);
        viewPager.setTransitionEffect(JazzyViewPager.TransitionEffect.Standard);


        pagerAdapter = new ImagePagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.setPageMargin(30);
        // Called after setAdapter so the page exists; ViewPager clamps an index outside 0 to
        // count-1 to the nearest valid page.
        viewPager.setCurrentItem(position);

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty list gets a toast instead of a dialog, since there is no current image
                // to delete.
                if (imageFiles.size()>0){

                    final Dialog dialog = new Dialog(FullscreenImageActivity.this, R.style.UploadDialog);

                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.custom_dialog_layout);
                    dialog.setCancelable(true);
                    dialog.show(); 
                    // set the custom dialog components - text and buttons

                    TextView textTitle = dialog.findViewById(R.id.textTitle);
                    TextView textDesc = dialog.findViewById(R.id.textDesc);
                    TextView buttonNegative = dialog.findViewById(R.id.btnNegative);
                    TextView buttonPositive = dialog.findViewById(R.id.btnPositive);
                    LinearLayout linearAdsBanner = dialog.findViewById(R.id.linearAdsBanner);

                    // The dialog's own banner slot is filled through the NativeAdActivity base
                    // class.
                    showNativeAd(linearAdsBanner, FullscreenImageActivity.this);

                    textTitle.setText("Delete image");
                    textDesc.setText("Are you sure you want to delete this image?");
                    buttonPositive.setText("Yes");
                    buttonNegative.setText("No");

                    buttonPositive.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            dialog.dismiss();

                            // The index is read when Yes is tapped, not when the dialog opened;
                            // for example with three images on the last page, index 2 is deleted
                            // and removed, the count drops to 2 and the pager moves to index 1.
                            File imageFile = imageFiles.get(viewPager.getCurrentItem());
                            // The list is only changed when the file system reports the delete
                            // succeeded; on failure nothing is removed and no message is shown.
                            if (imageFile.delete()) {

                                imageFiles.remove(viewPager.getCurrentItem());
                                Toast.makeText(FullscreenImageActivity.this, "Image deleted successfully", Toast.LENGTH_SHORT).show();

                                // The deleted path is passed to the media scanner so the device's
                                // media index can catch up; the completion callback does nothing.
                                MediaScannerConnection.scanFile(getApplicationContext(), new String[]{imageFile.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                                    @Override
                                    public void onScanCompleted(String path, Uri uri) {

                                    }
                                });
                                // tell the pager that its data set changed, so it re-reads the smaller count
                                pagerAdapter.notifyDataSetChanged();
                            }
                        }
                    });

                    buttonNegative.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });


                }else {
                    Toast.makeText(FullscreenImageActivity.this, "Image not found!", Toast.LENGTH_SHORT).show();
                }

            }
        });




        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (imageFiles.size()>0){
                    String shareImagePath=imageFiles.get(viewPager.getCurrentItem()).getAbsolutePath();
                    // The package name is used as the FileProvider authority, so a provider with
                    // that authority whose paths cover the file must be declared, or this call
                    // throws IllegalArgumentException.
                    Uri screenshotUri = FileProvider.getUriForFile(FullscreenImageActivity.this, getPackageName(), new File(shareImagePath));

                    Intent sharingIntent = new Intent();
                    sharingIntent.setAction(Intent.ACTION_SEND);
                    sharingIntent.setDataAndType(screenshotUri,"image/*");
                    sharingIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
                    // The grant flags let the app picked in the chooser open the content URI
                    // without file access of its own.
                    sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    sharingIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    startActivity(Intent.createChooser(sharingIntent, "Share image using"));
                }else {
                    Toast.makeText(FullscreenImageActivity.this, "Image not found!", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Builds one page per entry of imageFiles; each page view is also the key object the pager
     * hands back, which isViewFromObject and destroyItem depend on.
     */
    public class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Reads the live list, so a removal shows up as soon as the pager re-reads the count
            // after notifyDataSetChanged.
            return imageFiles.size();
        }


        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // a wrapped page is matched by its first child
            if (view instanceof OutlineContainer) {
                return ((OutlineContainer) view).getChildAt(0) == obj;
            }
            return view == obj;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without attaching, then added by hand, so the page is added to the
            // container only once and can be returned as the key.
            View page = getLayoutInflater().inflate(R.layout.pager_image_item, container, false);
            ProgressBar progressBar = page.findViewById(R.id.progressBar);
            // Glide loads the file for this position asynchronously; the listener is given the
            // page's progress bar so the spinner can be hidden once loading ends.
            Glide.with(FullscreenImageActivity.this).load(imageFiles.get(position)).listener(new ProgressHideListener(this, progressBar)).into((ImageView) page.findViewById(R.id.imageView));
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object obj) {
            // Removes exactly the view that instantiateItem returned for this position.
            container.removeView((View) obj);
        }

        @Override
        public int getItemPosition(Object obj) {
            // every page is made again after a change, so a deleted image leaves the pager
            return POSITION_NONE;
        }

    }
}
