/*
 * Carries the single chat association id string from the reply's "chatAssociationId" key, and is
 * null if that key is absent.
 */
package com.norlanix.ServiceResponseModels;

import com.google.gson.annotations.SerializedName;

public class GetChatAssociationIdResponse {
    @SerializedName("chatAssociationId")
    public String chatAssociationId;

    public String getChatAssociationId() {
        return chatAssociationId;
    }
}
