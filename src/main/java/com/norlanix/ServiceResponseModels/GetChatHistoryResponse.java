/*
 * Holds a chat history reply: the associate id and its messages as ChatMessageModel entries.
 */
package com.norlanix.ServiceResponseModels;

import com.google.gson.annotations.SerializedName;
import com.norlanix.ServiceResponseModels.Chat.ChatMessageModel;

public class GetChatHistoryResponse {
    @SerializedName("associateId")
    public String associateId;

    /**
     * No getter exists for this array, so callers read the public field directly.
     */
    @SerializedName("chatHistoryList")
    public ChatMessageModel[] chatHistoryList;

    public String getAssociateId() {
        return associateId;
    }
}
