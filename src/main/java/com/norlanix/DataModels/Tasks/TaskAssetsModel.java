package com.norlanix.DataModels.Tasks;

import com.norlanix.serviceRequestModels.Tasks.TaskAssetsModelRequest;

import java.io.Serializable;

/**
 * A task attachment as read back from the service and the TASK_ASSETS table; same keys as the
 * request model.
 */
public class TaskAssetsModel extends TaskAssetsModelRequest implements Serializable {
}
