/*
 * Base activity that loads native ads into static Constant fields and later renders the cached ad
 * inside a LinearLayout. The remote config in Constant.adsModel chooses the network: the native
 * placement id for the configured status is treated as an AdMob unit when it contains "/" and as a
 * Facebook placement otherwise. onCreate starts a load when the network, the config and its status
 * allow it and no ad of the configured type is cached. showNativeAd renders whatever is cached and
 * then uses pendingLoads to request a fresh ad. A loaded Facebook ad replaces
 * Constant.facebookNativeAd after the older one is destroyed.
 */
package app.ads;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import app.util.AdsUtils;

import c.f.b.d.h.a.a20;
import c.f.b.d.h.a.dq;
import c.f.b.d.h.a.eq;
import c.f.b.d.h.a.f50;
import c.f.b.d.h.a.g50;
import c.f.b.d.h.a.ko;
import c.f.b.d.h.a.om;
import c.f.b.d.h.a.on;
import c.f.b.d.h.a.qq;
import c.f.b.d.h.a.rn;
import c.f.b.d.h.a.rq;
import c.f.b.d.h.a.tn;
import c.f.b.d.h.a.vm;

import com.brirara.blurphotoeditor.R;
import com.brirara.blurphotoeditor.utils.Constant;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;
import java.util.List;

public  class NativeAdActivity extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Static, so the count is shared by every instance. With only showNativeAd changing it, each
     * call that passes its checks takes it from 0 to 1 and back to 0, and so starts a new load.
     */
    public static int pendingLoads = 0;



    /**
     * Picks a placement id and network from the config, then starts an asynchronous load. When it
     * returns, no ad has been obtained yet; results arrive later through the listeners.
     */
    public void loadNativeAd() {

        // Without a config or its data model nothing is requested, and the method returns
        // silently.
        if (Constant.adsModel != null && Constant.adsModel.getDataModel() != null) {

            String addType = "";

            // The variable first holds the status string ("admob" or "facebook") and is then
            // overwritten with the placement id for that status.
            String adPlacementId = Constant.adsModel.getDataModel().getAdd_status();

            // Under the "admob" status the AdMob native id is used. An id containing "/" goes to
            // AdMob, and one without it goes to Facebook, so a status of "admob" can still produce
            // a Facebook load.
            if (adPlacementId != null && !adPlacementId.equals("") && adPlacementId.equals("admob")) {

                if (!Constant.adsModel.getDataModel().getAdmob_native().contains("/")) {


                    adPlacementId = Constant.adsModel.getDataModel().getAdmob_native();
                    addType = "facebook";



                } else {
                    adPlacementId = Constant.adsModel.getDataModel().getAdmob_native();
                    addType = "admob";
                }
            } else if (adPlacementId != null && !adPlacementId.equals("") && adPlacementId.equals("facebook")) {

                // Under the "facebook" status the Facebook native id is used, with the same "/"
                // rule. For any other status addType stays empty and neither branch below runs.
                if (!Constant.adsModel.getDataModel().getFb_native().contains("/")) {


                    adPlacementId = Constant.adsModel.getDataModel().getFb_native();
                    addType = "facebook";



                } else {
                    adPlacementId = Constant.adsModel.getDataModel().getFb_native();
                    addType = "admob";
                }
            }


            // These unbraced ifs nest, so the whole load is skipped when there is no network, no
            // config or a false status flag.
            if (Constant.isNetworkAvailable(this))

            if (Constant.adsModel != null)
                if (Constant.adsModel.isStatus())
                    if (addType.equals("admob")) {
                        try {
                            c.f.b.d.a.n.j(this, "context cannot be null");
                            rn builderFactory = tn.a.c;
                            a20 adapterCreator = new a20();
                            // Builds an AdMob ad-loader builder for this activity and the chosen
                            // unit id. Listeners must be attached to the builder before it is
                            // built below.
                            ko adLoaderBuilder = (ko) new on(builderFactory, this, adPlacementId, adapterCreator).d(this, false);
                            c.f.b.d.a.a0.b_2.c_2 onLoadedListener = new c.f.b.d.a.a0.b_2.c_2() {};
                            try {
                                // A RemoteException while attaching the listener is only logged;
                                // the load still goes ahead.
                                adLoaderBuilder.d3(new g50(onLoadedListener));
                            } catch (RemoteException e) {
                                c.f.b.d.c.a_2.Z2("Failed to add google native ad listener", e);
                            }
                            c.f.b.d.a.c_2 adListener = new c.f.b.d.a.c_2() {
                                @Override
                                public void c(c.f.b.d.a.l adError) {
                                    Log.e("MainActivity", "The previous native ad failed to load. Attempting to load another.");
                                }

                                @Override
                                public void A() {


                                    NativeAdActivity.this.loadNativeAd();

                                }
                            };
                            try {
                                adLoaderBuilder.m1(new om(adListener));
                            } catch (RemoteException e) {
                                c.f.b.d.c.a_2.Z2("Failed to set AdListener.", e);
                            }
                            c.f.b.d.a.d_2 adLoader;
                            // If building the loader fails, a loader over a fallback builder is
                            // created instead, so the request step below still has an object to
                            // call.
                            try {
                                adLoader = new c.f.b.d.a.d_2(this, adLoaderBuilder.b(), vm.a);
                            } catch (RemoteException e) {
                                c.f.b.d.c.a_2.P2("Failed to build AdLoader.", e);
                                rq fallbackBuilder = new rq();
                                adLoader = new c.f.b.d.a.d_2(this, new qq(fallbackBuilder), vm.a);
                            }
                            // Ad request with a registered test device
                            dq requestBuilder = new dq();
                            requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
                            eq adRequest = new eq(requestBuilder);
                            try {
                                // Sends the request. A RemoteException is logged and no ad
                                // arrives.
                                adLoader.c_4.U(adLoader.a.a(adLoader.b, adRequest));
                            } catch (RemoteException e) {
                                c.f.b.d.c.a_2.P2("Failed to load ad.", e);
                            }
                        } catch (Exception e) {
                            // Any other failure in the AdMob path is printed and swallowed,
                            // leaving the cached AdMob ad unchanged.
                            e.printStackTrace();
                        }
                    } else if (addType.equals("facebook")) {
                        try {
                            // Facebook branch: the placement id goes straight into a new NativeAd.
                            // The loaded object reaches the static cache only through onAdLoaded.
                            NativeAdBase fbNativeAd = new NativeAd(this, adPlacementId);
                            NativeAdListener nativeAdListener = new NativeAdListener() {


                                @Override
                                public void onError(Ad ad, AdError adError) {

                                    // A load error is only logged, so any earlier cached Facebook
                                    // ad stays in place.
                                    Log.e("FBB", adError.getErrorMessage());
                                }

                                @Override
                                public void onAdLoaded(Ad ad) {

                                    // The previous cached ad is destroyed before being replaced,
                                    // so only one Facebook native ad is held at a time.
                                    if (Constant.facebookNativeAd != null) {
                                        Constant.facebookNativeAd.destroy();
                                    }
                                    Constant.facebookNativeAd = ad;
                                }

                                @Override
                                public void onAdClicked(Ad ad) {


                                    // A click starts a new load, so a later showNativeAd can
                                    // display a fresh ad instead of the one just clicked.
                                    NativeAdActivity.this.loadNativeAd();

                                }

                                @Override
                                public void onLoggingImpression(Ad ad) {
                                    // Native ad impression
                                }

                                @Override
                                public void onMediaDownloaded(Ad ad) {
                                    // Native ad finished downloading all assets
                                }
                            };

                            // The load is asynchronous; the result comes back through the listener
                            // attached in this config.
                            fbNativeAd.loadAd(
                                    fbNativeAd.buildLoadAdConfig()
                                            .withAdListener(nativeAdListener)
                                            .build());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
        }
    }

    /**
     * Binds each asset view by id inside the inflated AdMob layout, fills it from the ad and
     * registers the ad last. Any asset whose read throws RemoteException is treated as missing.
     */
    public void populateAdView(c.f.b.d.a.a0.b_2 nativeAd, NativeAdView adView) {
        adView.setMediaView(adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        // The headline is set even when it is null; unlike the other text assets it is never
        // hidden.
        TextView headlineView = (TextView) adView.getHeadlineView();
        f50 nativeAdImpl = (f50) nativeAd;
        String headline;
        try {
            headline = nativeAdImpl.a.b();
        } catch (RemoteException e) {
            c.f.b.d.c.a_2.P2("", e);
            headline = null;
        }
        headlineView.setText(headline);


        String body;
        try {
            body = nativeAdImpl.a.e();
        } catch (RemoteException e) {
            c.f.b.d.c.a_2.P2("", e);
            body = null;
        }
        // A missing body makes the view INVISIBLE rather than GONE, so the layout keeps its space.
        // The call-to-action, price, store, rating and advertiser views below follow the same
        // pattern.
        if (body == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            TextView bodyView = (TextView) adView.getBodyView();
            String bodyText;
            try {
                bodyText = nativeAdImpl.a.e();
            } catch (RemoteException e) {
                c.f.b.d.c.a_2.P2("", e);
                bodyText = null;
            }
            bodyView.setText(bodyText);
        }

        String callToAction;
        try {
            callToAction = nativeAdImpl.a.k();
        } catch (RemoteException e) {
            c.f.b.d.c.a_2.P2("", e);
            callToAction = null;
        }
        if (callToAction == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            Button callToActionView = (Button) adView.getCallToActionView();
            String callToActionText;
            try {
                callToActionText = nativeAdImpl.a.k();
            } catch (RemoteException e) {
                c.f.b.d.c.a_2.P2("", e);
                callToActionText = null;
            }
            callToActionView.setText(callToActionText);
        }

        // The icon is the one asset hidden with GONE, so the layout closes up when the ad has
        // none.
        if (nativeAdImpl.c_4 == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAdImpl.c_4.b);
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        String price;
        try {
            price = nativeAdImpl.a.l();
        } catch (RemoteException e) {
            c.f.b.d.c.a_2.P2("", e);
            price = null;
        }
        if (price == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            TextView priceView = (TextView) adView.getPriceView();
            String priceText;
            try {
                priceText = nativeAdImpl.a.l();
            } catch (RemoteException e) {
                c.f.b.d.c.a_2.P2("", e);
                priceText = null;
            }
            priceView.setText(priceText);
        }

        String store;
        try {
            store = nativeAdImpl.a.j();
        } catch (RemoteException e) {
            c.f.b.d.c.a_2.P2("", e);
            store = null;
        }
        if (store == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            TextView storeView = (TextView) adView.getStoreView();
            String storeText;
            try {
                storeText = nativeAdImpl.a.j();
            } catch (RemoteException e) {
                c.f.b.d.c.a_2.P2("", e);
                storeText = null;
            }
            storeView.setText(storeText);
        }

        // The star rating is shown only when the ad supplies a rating value, converted to float
        // for the RatingBar.
        if (nativeAd.a() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.a().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        String advertiser;
        try {
            advertiser = nativeAdImpl.a.h();
        } catch (RemoteException e) {
            c.f.b.d.c.a_2.P2("", e);
            advertiser = null;
        }
        if (advertiser == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            TextView advertiserView = (TextView) adView.getAdvertiserView();
            String advertiserText;
            try {
                advertiserText = nativeAdImpl.a.h();
            } catch (RemoteException e) {
                c.f.b.d.c.a_2.P2("", e);
                advertiserText = null;
            }
            advertiserView.setText(advertiserText);
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // The ad is attached after all child views are registered and filled, so it is bound to
        // the complete layout.
        adView.setNativeAd(nativeAd);
    }


    /**
     * Renders the cached native ad into the given container, replacing its contents. It does not
     * wait for a load: when the cache for the chosen network is empty the container is left as it
     * is.
     */
    public void showNativeAd(LinearLayout linearLayout, Context context) {

        if (Constant.adsModel != null && Constant.adsModel.getDataModel() != null) {

            String addType = "";

            String addStatus = Constant.adsModel.getDataModel().getAdd_status();

            // Applies the same "/" rule as loadNativeAd to choose the network. Only the type is
            // needed here, because the ad is taken from the static cache.
            if (addStatus != null && !addStatus.equals("") && addStatus.equals("admob")) {

                if (!Constant.adsModel.getDataModel().getAdmob_native().contains("/")) {
                    addType = "facebook";
                } else {
                    addType = "admob";
                }
            } else if (addStatus != null && !addStatus.equals("") && addStatus.equals("facebook")) {

                if (!Constant.adsModel.getDataModel().getFb_native().contains("/")) {
                    addType = "facebook";
                } else {
                    addType = "admob";
                }
            }

            // These unbraced ifs nest, so with no network, no config or a false status flag
            // nothing is shown and pendingLoads is not touched.
            if (Constant.isNetworkAvailable(context))

                if (Constant.adsModel != null)
                    if (Constant.adsModel.isStatus()) {
                        pendingLoads++;
                        if (addType.equals("admob")) {
                            // AdMob path: renders only when an AdMob ad is already cached.
                            if (Constant.admobNativeAd != null) {
                                try {
                                    // The layout is inflated with no parent and then swapped into
                                    // the container, so earlier content is removed first.
                                    @SuppressLint("InflateParams") NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_unified, null);
                                    populateAdView(Constant.admobNativeAd, adView);
                                    linearLayout.removeAllViews();
                                    linearLayout.addView(adView);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else if (addType.equals("facebook")) {

                            try {
                                if (Constant.facebookNativeAd != null) {
                                    // Facebook path: a fresh item view is wrapped in a
                                    // NativeAdLayout for each call, so repeat calls never reuse
                                    // old views.
                                    @SuppressLint("InflateParams") View nativeAdView = LayoutInflater.from(context).inflate(R.layout.item_native_ad, null);
                                    NativeAdLayout nativeAdLayout = new NativeAdLayout(context);
                                    nativeAdLayout.addView(nativeAdView);

                                    // The cache is typed as Ad; this cast relies on loadNativeAd
                                    // storing NativeAd instances there.
                                    NativeAd ad = (NativeAd) (Constant.facebookNativeAd);
                                    // Create native UI using the ad metadata

                                    ad.unregisterView();
                                    com.facebook.ads.MediaView nativeAdIcon = nativeAdView.findViewById(R.id.adIconView);
                                    TextView nativeAdTitle = nativeAdView.findViewById(R.id.tvAdTitle);
                                    TextView nativeAdBody = nativeAdView.findViewById(R.id.tvAdBody);
                                    Button nativeAdCallToAction = nativeAdView.findViewById(R.id.btnCTA);
                                    LinearLayout adChoicesContainer = nativeAdView.findViewById(R.id.adChoicesContainer);
                                    com.facebook.ads.MediaView nativeAdMedia = nativeAdView.findViewById(R.id.mediaView);
                                    TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.sponsored_label);


                                    // The title view shows the advertiser name, and the label view
                                    // shows the sponsored text supplied by the ad.
                                    nativeAdTitle.setText(ad.getAdvertiserName());
                                    nativeAdBody.setText(ad.getAdBodyText());
                                    nativeAdCallToAction.setText(ad.getAdCallToAction());
                                    nativeAdSocialContext.setText(ad.getSponsoredTranslation());




                                    // Add the AdOptionsView
                                    AdOptionsView adOptionsView = new AdOptionsView(context, ad, nativeAdLayout);

                                    // The container is cleared first, so showing the ad again does
                                    // not stack several option views.
                                    adChoicesContainer.removeAllViews();
                                    adChoicesContainer.addView(adOptionsView);


                                    // Register the icon, media and CTA button to listen for clicks.
                                    List<View> clickableViews = new ArrayList<>();
                                    clickableViews.add(nativeAdIcon);
                                    clickableViews.add(nativeAdMedia);
                                    clickableViews.add(nativeAdCallToAction);
                                    // Registration comes after the unregisterView call above, so a
                                    // cached ad shown again is detached from its earlier views and
                                    // bound to the new ones.
                                    ad.registerViewForInteraction(
                                            nativeAdView,
                                            nativeAdMedia,
                                            nativeAdIcon,
                                            clickableViews);


                                    linearLayout.removeAllViews();
                                    linearLayout.addView(nativeAdLayout);

                                }
                            } catch (

                                    Exception e) {
                                // Any failure while building the Facebook view is printed, and the
                                // container keeps its previous content.
                                e.printStackTrace();
                            }
                        }
                        // Once the count reaches 1 it is reset and a new load starts, so the next
                        // show can use a fresh ad.
                        if (pendingLoads == 1) {
                            pendingLoads = 0;

                            // The reload checks the configured type with AdsUtils.isAdType rather
                            // than the "/" rule used above.
                            if (Constant.isNetworkAvailable(NativeAdActivity.this))
                                if (Constant.adsModel != null)
                                    if (Constant.adsModel.isStatus())
                                        if (AdsUtils.isAdType(Constant.adsModel, "admob") || AdsUtils.isAdType(Constant.adsModel, "facebook")) {
                                            loadNativeAd();
                                        }
                        }
                    }
        }
    }

    /**
     * Preloads a native ad when the activity is created, so that a later showNativeAd has
     * something cached.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ternary checks the cache of the configured network. For example, a config of type
        // "facebook" with a Facebook ad already cached does not load, and one of type "admob" with
        // no AdMob ad cached does.
        if (Constant.isNetworkAvailable(this))
            if (Constant.adsModel != null)
                if (Constant.adsModel.isStatus())
                    if (AdsUtils.isAdType(Constant.adsModel, "admob") ? Constant.admobNativeAd == null
                            : AdsUtils.isAdType(Constant.adsModel, "facebook") && Constant.facebookNativeAd == null) {
                        loadNativeAd();
                    }
    }


}
