package com.norlanix.serviceRequestModels.Files;

/**
 * The group that Wiki/EditThisSection answers with: the same record as the stored shared group.
 */
public class TotalMemberSharedWith extends com.norlanix.DataModels.Files.TotalMemberSharedWith {
}
