/*
 * Declares no fields of its own, so its JSON holds only what BaseRequest declares.
 */
package com.norlanix.serviceRequestModels.Tasks;

import com.norlanix.serviceRequestModels.BaseRequest;

public class GetTasksStatusAndSeverities extends BaseRequest {
}
