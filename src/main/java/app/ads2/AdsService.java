package app.ads2;

import com.brirara.blurphotoeditor.model.AdsModel;

import j.d0.c_2;
import j.d0.e_2;
import j.d0.o;
import j.d_2;

public interface AdsService {
    /**
     * Sends the package name as a form field in a POST body.
     */
    @e_2
    @o("add_disp.php")
    d_2<AdsModel> fetchAds(@c_2("package_name") String packageName);
}
