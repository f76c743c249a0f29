/*
 * Gallery screen that lists the images saved in Constant.getSaveFolderPath in a two-column grid.
 * onCreate sets up ads from Constant.adsModel and the grid layout. onResume calls reloadImages, so
 * the listing is rebuilt every time the screen returns to the foreground. reloadImages either
 * builds a new ImageAdapter from a newest-first file list, or clears the adapter and shows
 * noDataText. Each cell loads its file through Glide and passes delete, share and open clicks to
 * listener classes that receive both the holder and the adapter.
 */
package com.brirara.blurphotoeditor.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.DeleteImageListener;
import app.ads.MyStudioInterstitialListener;
import app.ads.MyStudioRewardedCallback;
import app.ads.NativeAdActivity;
import app.ads.OpenImageListener;
import app.ads.ShareImageListener;
import app.blur.core.decoration.SpacingItemDecoration;
import app.util.AdsUtils;

import c.f.b.d.a.e_2;
import c.f.b.d.a.f_2;
import c.f.b.d.a.h_2;

import com.brirara.blurphotoeditor.R;
import com.brirara.blurphotoeditor.utils.Constant;
import com.bumptech.glide.Glide;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

/**
 * Extends NativeAdActivity; the banners and interstitial created in onCreate are released in
 * onDestroy.
 */
public class MyStudioActivity extends NativeAdActivity {

    public RecyclerView imageGrid;
    public TextView noDataText;
    public ImageView imageBack;
    /**
     * Replaced on every reloadImages: null when the folder is missing or cannot be listed,
     * otherwise the files sorted newest first.
     */
    public ArrayList<File> imageFiles;

    public static final int DEFAULT_INDEX = 0;
    public int selectedPosition;

    public h_2 admobBanner;
    public LinearLayout adsContainer;
    public c.f.b.d.a.y.a_2 fullScreenAd;
    public AdView facebookBanner;
    public InterstitialAd facebookInterstitial;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mystudio);
        adsContainer = findViewById(R.id.linearAds);
        if (Constant.isNetworkAvailable(this)) {
            if (Constant.adsModel!=null && Constant.adsModel.isStatus()){
                if (AdsUtils.isAdType(Constant.adsModel, "admob")) {
                    try {
                        loadAdmobBanner();
                        // On the admob path, a full-screen ad is also requested with the
                        // admob_full_screen unit, and MyStudioRewardedCallback is given this
                        // activity as the callback.
                        e_2.a_2 builder = new e_2.a_2();
                        e_2 adRequest = new e_2(builder);
                        c.f.b.d.a.y.a_2.a(this, Constant.adsModel.getDataModel().getAdmob_full_screen(), adRequest, new MyStudioRewardedCallback(this));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (AdsUtils.isAdType(Constant.adsModel, "facebook")) {
                    try {
                        if (Constant.isNetworkAvailable(this)) {
                            // Unlike MainActivity, this screen uses the 50-high banner placement
                            // from fb_add_banner.
                            this.facebookBanner = new AdView(MyStudioActivity.this, Constant.adsModel.getDataModel().getFb_add_banner(), AdSize.BANNER_HEIGHT_50);
                            adsContainer.addView(facebookBanner);
                            facebookBanner.loadAd();
                        }
                        // The interstitial is loaded with MyStudioInterstitialListener attached
                        // through the load config, and is destroyed in onDestroy.
                        facebookInterstitial = new InterstitialAd(this, Constant.adsModel.getDataModel().getFb_full_screen());
                        InterstitialAdListener interstitialAdListener = new MyStudioInterstitialListener(this);
                        facebookInterstitial.loadAd(
                                facebookInterstitial.buildLoadAdConfig()
                                        .withAdListener(interstitialAdListener)
                                        .build());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        imageGrid = findViewById(R.id.recycleImages);
        imageBack = findViewById(R.id.imageBack);
        noDataText = findViewById(R.id.no_data);
        // Two columns, with SpacingItemDecoration adding the _1sdp dimension between cells.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
        imageGrid.setLayoutManager(mLayoutManager);
        imageGrid.addItemDecoration(new SpacingItemDecoration(getResources().getDimensionPixelSize(R.dimen._1sdp)));
        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here rather than in onCreate means folder changes made while the screen was
        // hidden appear when it comes back.
        reloadImages();
        if (admobBanner != null)
            admobBanner.d();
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
        if (facebookBanner != null)
            facebookBanner.destroy();
        if (facebookInterstitial != null)
            facebookInterstitial.destroy();
        super.onDestroy();
    }

    /**
     * Clearing imageFiles first keeps an earlier listing from surviving a failed read. listFiles
     * returns null when the path is not a directory or an I/O error occurs.
     */
    public final void reloadImages() {
        File file = new File(Constant.getSaveFolderPath(this));
        imageFiles = null;
        if (file.exists()) {
            File[] files = file.listFiles();
            if (files != null) {
                // Files are sorted newest first before display, so grid order follows the
                // modification time, not the file system's listing order.
                Arrays.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
                imageFiles = new ArrayList<>(Arrays.asList(files));
            }
        }
        // For example, a folder with three files gives a three-cell adapter in newest-first order.
        // An empty folder gives an empty list, which takes the else branch, detaches the adapter
        // and shows noDataText.
        if (imageFiles != null && imageFiles.size() > 0) {
            ImageAdapter imageAdapter = new ImageAdapter(imageFiles);
            imageGrid.setAdapter(imageAdapter);
            noDataText.setVisibility(View.GONE);
        } else {
            imageGrid.setAdapter(null);
            noDataText.setVisibility(View.VISIBLE);
        }
    }

    public void loadAdmobBanner() {
        if (Constant.isNetworkAvailable(this)) {
            admobBanner = new h_2(MyStudioActivity.this);
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;
            // Converts the screen width to density-independent units before passing it to f_2.a;
            // for example, 1080 px at density 3.0 gives 360.
            int adWidth = (int) (widthPixels / density);
            f_2 adSize = f_2.a(this, adWidth);
            admobBanner.setAdSize(adSize);
            admobBanner.setAdUnitId(Constant.adsModel.getDataModel().getAdmob_add_banner());
            e_2.a_2 builder = new e_2.a_2();
            c.f.b.d.a.e_2 adRequest = new e_2(builder);
            adsContainer.addView(admobBanner);
            admobBanner.b(adRequest);
        }
    }

    /**
     * Holds the list passed by reloadImages; each reload creates a new adapter instead of updating
     * this one.
     */
    public class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final MyStudioActivity activity = MyStudioActivity.this;

        public ArrayList<File> imageFiles;

        private ImageAdapter(ArrayList<File> imageFiles) {
            this.imageFiles = imageFiles;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.image_item, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((ImageViewHolder) holder).loadImage(position);
        }

        @Override
        public int getItemCount() {
            return imageFiles.size();
        }

        public class ImageViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView, deleteButton, shareButton;
            public final ImageAdapter adapter = ImageAdapter.this;

            ImageViewHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.imageView);
                deleteButton = itemView.findViewById(R.id.imgDelete);
                shareButton = itemView.findViewById(R.id.imgShare);
                // Listeners are attached once per holder, not on each bind, and receive the holder
                // and adapter instead of a fixed position, so a recycled holder needs no rewiring.
                deleteButton.setOnClickListener(new DeleteImageListener(this, ImageAdapter.this));
                shareButton.setOnClickListener(new ShareImageListener(this, ImageAdapter.this));
                imageView.setOnClickListener(new OpenImageListener(this, ImageAdapter.this));
            }

            void loadImage(int position) {
                // imageFiles here resolves to the adapter's list. Glide loads the file by absolute
                // path into the recycled ImageView, replacing whatever image the holder showed
                // before.
                Glide.with(MyStudioActivity.this).load(imageFiles.get(position).getAbsolutePath()).into(imageView);
            }
        }
    }
}
