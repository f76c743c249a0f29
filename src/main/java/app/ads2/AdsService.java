/*
 * Retrofit endpoint that form-posts the package name to add_disp.php and yields an AdsModel.
 */
package app.ads2;

import com.brirara.blurphotoeditor.model.AdsModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AdsService {
    @FormUrlEncoded
    @POST("add_disp.php")
    Call<AdsModel> fetchAds(@Field("package_name") String packageName);
}
