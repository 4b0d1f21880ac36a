/*
 * Sends only the inherited "token", with nothing added by this class.
 */
package com.norlanix.serviceRequestModels.Chat;

import com.norlanix.serviceRequestModels.BaseRequest;

public class GetChatTeamList extends BaseRequest {
}
