package app.ads;

import com.brirara.blurphotoeditor.activity.SplashActivity;
import com.brirara.blurphotoeditor.model.AdsModel;
import com.brirara.blurphotoeditor.utils.Constant;

import j.v;

public class AdsCallback implements j.f_2<AdsModel> {
    public final SplashActivity activity;

    public AdsCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(j.d_2<AdsModel> call, v<AdsModel> response) {
        // A missing body leaves the model null, which later disables ads in the open-image check.
        Constant.adsModel = response.b;
        if (Constant.adsModel != null) {
            Constant.adsModel.isStatus();
        }
        activity.navigateNext();
    }

    @Override
    public void b(j.d_2<AdsModel> call, Throwable t) {
        // A failed request still moves on, so the app never waits on the ad server.
        activity.navigateNext();
    }
}
