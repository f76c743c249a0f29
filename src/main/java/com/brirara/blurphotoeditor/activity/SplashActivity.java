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

import g.b0;
import g.x;

import j.i_2;
import j.o;
import j.s;
import j.w;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

public class SplashActivity extends AppCompatActivity {

    public ImageView loadingImage;
    public boolean keepWaiting = true;
    public int splashDurationMs = 2000;
    public TextView titleText;

    public void showUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Update App");
        builder.setMessage("To enjoy new features of app. You need to update app please kindly update your app!");
        // Makes the dialog non-cancelable, so the user must choose Update or Cancel; both choices
        // finish this activity.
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
        loadingImage = (ImageView) findViewById(R.id.imageLoading);
        Glide.with(this).asGif().load(R.drawable.loading).into(loadingImage);

        titleText = (TextView) findViewById(R.id.textTitle);
        titleText.setText(getString(R.string.app_name));

        Typeface typeFace = Typeface.createFromAsset(getAssets(), "Lobster-Regular.ttf");
        titleText.setTypeface(typeFace);

        if (Constant.isNetworkAvailable(SplashActivity.this)) {

            // Build the shared client on first use
            if (ApiClient.retrofit == null) {
                s platform = s.a;
                ArrayList converterFactories = new ArrayList<>();
                ArrayList callAdapterFactories = new ArrayList<>();
                String baseUrl = Constant.baseAdsUrl();
                Objects.requireNonNull(baseUrl, "baseUrl == null");
                x.a_2 urlBuilder = new x.a_2();
                urlBuilder.c(null, baseUrl);
                x httpUrl = urlBuilder.a();
                Objects.requireNonNull(httpUrl, "baseUrl == null");
                List<String> pathSegments = httpUrl.g_4;
                // A base URL without a trailing slash leaves a non-empty last path segment, and
                // relative endpoint paths would then replace that segment, so it is rejected here.
                if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                    throw new IllegalArgumentException("baseUrl must end in /: " + httpUrl);
                }
                c.f.e.j_2 gson = new c.f.e.j_2();
                j.c0.a.a_2 gsonFactory = new j.c0.a.a_2(gson);
                Objects.requireNonNull(gsonFactory, "factory == null");
                converterFactories.add(gsonFactory);
                b0 client = new b0();
                Executor callbackExecutor = platform.a();
                ArrayList adapterFactories = new ArrayList<>(callAdapterFactories);
                i_2 defaultAdapterFactory = new i_2(callbackExecutor);
                // The extra adapter factory is added only when platform.b is set;
                // defaultAdapterFactory always comes last as the fallback.
                adapterFactories.addAll(platform.b ? Arrays.asList(new j.e_2.a_2[]{j.g_2.a, defaultAdapterFactory}) : Collections.singletonList(defaultAdapterFactory));
                // Capacity is sized for the leading j.c_2 converter, the Gson factory and the
                // optional platform converter.
                ArrayList allConverterFactories = new ArrayList<>(converterFactories.size() + 1 + (platform.b ? 1 : 0));
                allConverterFactories.add(new j.c_2());
                allConverterFactories.addAll(converterFactories);
                allConverterFactories.addAll(platform.b ? Collections.singletonList(o.a) : Collections.emptyList());
                // Built once and cached in ApiClient.retrofit, so later launches reuse the same
                // client and base URL.
                ApiClient.retrofit = new j.x(client, httpUrl, Collections.unmodifiableList(allConverterFactories),
                        Collections.unmodifiableList(adapterFactories), callbackExecutor, false);
            }
            j.x retrofit = ApiClient.retrofit;

            // Validate the service interface before creating its proxy
            if (!AdsService.class.isInterface()) {
                throw new IllegalArgumentException("API declarations must be interfaces.");
            }
            // Walks the service interface and every super-interface breadth-first; any generic
            // type parameter on one of them aborts proxy creation.
            ArrayDeque deque = new ArrayDeque<>(1);
            deque.add(AdsService.class);
            while (!deque.isEmpty()) {
                Class candidate = (Class) deque.removeFirst();
                if (candidate.getTypeParameters().length != 0) {
                    StringBuilder message = new StringBuilder("Type parameters are unsupported on ");
                    message.append(candidate.getName());
                    if (candidate != AdsService.class) {
                        message.append(" which is an interface of ");
                        message.append(AdsService.class.getName());
                    }
                    throw new IllegalArgumentException(message.toString());
                }
                Collections.addAll(deque, candidate.getInterfaces());
            }
            // When retrofit.g is set, every non-static method is parsed up front, skipping default
            // methods only when platform.b is set, so errors appear here rather than on first
            // call.
            if (retrofit.g) {
                s eagerPlatform = s.a;
                for (Method method : AdsService.class.getDeclaredMethods()) {
                    if (!(eagerPlatform.b && method.isDefault()) && !Modifier.isStatic(method.getModifiers())) {
                        retrofit.b(method);
                    }
                }
            }
            ((AdsService) Proxy.newProxyInstance(AdsService.class.getClassLoader(), new Class[]{AdsService.class},
                    new w(retrofit, AdsService.class))).fetchAds(getPackageName()).I(new AdsCallback(SplashActivity.this));

        } else {
            Thread th = new Thread() {
                @Override
                public void run() {
                    try {
                        int waited = 0;
                        // Counts only while keepWaiting is still set after each 100 ms sleep, so
                        // clearing it ends the loop on the next pass; with 2000 ms the default
                        // wait is 20 sleeps.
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
            // Launches MainActivity only when the configured version is at or below the installed
            // versionCode; e.g. config 12 against installed 12 passes, 13 shows the dialog.
            int versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            if (Constant.adsModel != null && Constant.adsModel.getDataModel() != null && Constant.adsModel.getDataModel().getApp_version() <= versionCode) {
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                finish();
            } else {
                showUpdateDialog();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    // Back navigation is disabled on the splash screen
    @Override
    public void onBackPressed() {

    }
}
