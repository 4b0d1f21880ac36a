/*
 * Holds an item id, a parent id, a name, a description and a business id for a wiki folder, next
 * to BaseRequest's fields.
 */
package com.norlanix.serviceRequestModels.Wiki;

import com.google.gson.annotations.SerializedName;
import com.norlanix.serviceRequestModels.BaseRequest;

public class CreateWikiFolderRequest extends BaseRequest {
    /**
     * The keys itemID and parentID end in a capital ID, while the fields are itemId and parentId.
     * The annotation decides the JSON name, so the two spellings must not be matched to each
     * other.
     */
    @SerializedName("itemID")
    public String itemId;

    @SerializedName("parentID")
    public String parentId;

    @SerializedName("itemName")
    public String itemName;

    @SerializedName("itemDescription")
    public String itemDescription;

    @SerializedName("businessId")
    public String businessId;

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setItemDescription(String itemDescription) {
        this.itemDescription = itemDescription;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }
}
