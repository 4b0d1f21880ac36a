/*
 * Adds nothing to BaseResponse; callers read only the inherited status.
 */
package com.norlanix.ServiceResponseModels;

public class ChangePasswordResponse extends BaseResponse {
}
