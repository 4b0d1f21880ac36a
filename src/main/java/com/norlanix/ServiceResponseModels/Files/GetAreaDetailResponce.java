package com.norlanix.ServiceResponseModels.Files;

import com.google.gson.annotations.SerializedName;
import com.norlanix.ServiceResponseModels.BaseResponse;

import java.util.ArrayList;

/**
 * Gson model for the area-detail reply, holding two lists: AreaDetailResponce entries from
 * "areaDetail" and id-and-flag pairs from "areaDetailFavourite".
 */
public class GetAreaDetailResponce extends BaseResponse {
    /**
     * Returns the stored list itself, so changes made through it show in this object. It is null
     * when the key was absent.
     */
    public ArrayList<AreaDetailResponce> getAreaDetail() {
        return areaDetail;
    }

    public void setAreaDetail(ArrayList<AreaDetailResponce> areaDetail) {
        this.areaDetail = areaDetail;
    }

    public ArrayList<AreaDetailFaviourateRespoce> getAreaDetailFavourite() {
        return areaDetailFavourite;
    }

    public void setAreaDetailFavourite(ArrayList<AreaDetailFaviourateRespoce> areaDetailFavourite) {
        this.areaDetailFavourite = areaDetailFavourite;
    }

    @SerializedName("areaDetail")
        public ArrayList<AreaDetailResponce> areaDetail;
    @SerializedName("areaDetailFavourite")
        public ArrayList<AreaDetailFaviourateRespoce> areaDetailFavourite;

}
