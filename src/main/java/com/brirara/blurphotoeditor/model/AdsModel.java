/*
 * Top-level Gson envelope for the ad settings response: a status flag plus the nested data object
 * mapped to AdsDataModel, which stays null when the JSON has no data key.
 */
package com.brirara.blurphotoeditor.model;

import com.google.gson.annotations.SerializedName;

public class AdsModel {

    @SerializedName("status")
    private boolean status;

    @SerializedName("data")
    private AdsDataModel dataModel = null;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public AdsDataModel getDataModel() {
        return dataModel;
    }

    public void setDataModel(AdsDataModel dataModel) {
        this.dataModel = dataModel;
    }

}
