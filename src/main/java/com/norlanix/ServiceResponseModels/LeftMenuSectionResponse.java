package com.norlanix.ServiceResponseModels;

/**
 * An entry of the login reply's "leftMenuSectionList"; the app reads none of its fields.
 */
public class LeftMenuSectionResponse {
}
