/*
 * Handles the reply to an ads-config request. A response body, which may be null, is stored in the
 * shared static Constant.adsModel, and the splash screen's navigateNext runs either way, so
 * startup goes on even when the request fails.
 */
package app.ads;

import com.brirara.blurphotoeditor.activity.SplashActivity;
import com.brirara.blurphotoeditor.model.AdsModel;
import com.brirara.blurphotoeditor.utils.Constant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdsCallback implements Callback<AdsModel> {
    public final SplashActivity activity;

    public AdsCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<AdsModel> call, Response<AdsModel> response) {
        Constant.adsModel = response.body();
        if (Constant.adsModel != null) {
            Constant.adsModel.isStatus();
        }
        activity.navigateNext();
    }

    @Override
    public void onFailure(Call<AdsModel> call, Throwable t) {
        // On failure Constant.adsModel keeps whatever value it held before.
        activity.navigateNext();
    }
}
