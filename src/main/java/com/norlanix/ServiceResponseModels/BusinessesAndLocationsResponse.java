package com.norlanix.ServiceResponseModels;

/**
 * An entry of the login reply's "businessAndItsLocation"; the app reads none of its fields.
 */
public class BusinessesAndLocationsResponse {
}
