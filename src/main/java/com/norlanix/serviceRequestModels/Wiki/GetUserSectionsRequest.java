/*
 * Request that scopes a section lookup to one business. The field businessSelected is serialized
 * under the key "businessId".
 */
package com.norlanix.serviceRequestModels.Wiki;

import com.google.gson.annotations.SerializedName;
import com.norlanix.serviceRequestModels.BaseRequest;

public class GetUserSectionsRequest extends BaseRequest {
@SerializedName("businessId")
    private String businessSelected;

    public String getBusinessSelected() {
        return businessSelected;
    }

    public void setBusinessSelected(String businessSelected) {
        this.businessSelected = businessSelected;
    }
}
