/*
 * Stand-in for the Play Billing library, which the registry does not serve: only the members
 * that MyBillingActivity calls. BillingClient says what it answers.
 */
package com.android.billingclient.api;

/** A response code (0 OK, 1 user canceled, 3 billing unavailable) with a message. */
public class BillingResult {
    private final int responseCode;
    private final String debugMessage;

    public BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getDebugMessage() {
        return debugMessage;
    }
}
