package app.util;

import com.brirara.blurphotoeditor.model.AdsDataModel;
import com.brirara.blurphotoeditor.model.AdsModel;

public class AdsUtils {

    /**
     * True when the config names this ad network ("admob" or "facebook") in add_status.
     */
    public static boolean isAdType(AdsModel adsModel, String adType) {
        AdsDataModel dataModel = adsModel.getDataModel();
        // A missing data model counts as no match. The comparison is case-sensitive, and adType
        // must not be null.
        return dataModel != null && adType.equals(dataModel.getAdd_status());
    }
}
