package com.norlanix.ServiceResponseModels;

import com.norlanix.ServiceResponseModels.Tasks.TMAssetsModelResponse;

/**
 * The task file upload replies with the stored asset.
 */
public class TaskFileAttachResponce extends TMAssetsModelResponse {
}
