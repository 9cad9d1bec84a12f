package com.elbebex.auth.openapi;

/**
 * Request for an SMS code.
 */
public class SMSInfo {
    public String countryCode;
    public String phoneNum;
    public String scope;
}
