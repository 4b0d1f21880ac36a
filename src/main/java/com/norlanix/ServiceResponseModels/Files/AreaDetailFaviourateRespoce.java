/*
 * Gson model pairing an item id with a favourite flag, read from "ItemId" and "IsFavourite".
 * GetAreaDetailResponce holds a list of these.
 */
package com.norlanix.ServiceResponseModels.Files;

import com.google.gson.annotations.SerializedName;

public class AreaDetailFaviourateRespoce {
    @SerializedName("ItemId")
    public String ItemId;

    public String getItemId() {
        return ItemId;
    }

    public void setItemId(String itemId) {
        ItemId = itemId;
    }

    public Boolean getFavourite() {
        return IsFavourite;
    }

    public void setFavourite(Boolean favourite) {
        IsFavourite = favourite;
    }

    /**
     * This is a Boolean wrapper, so a missing key leaves null, and unboxing getFavourite() into a
     * boolean would then throw NullPointerException.
     */
    @SerializedName("IsFavourite")
    public Boolean IsFavourite;


}
