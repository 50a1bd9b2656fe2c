/*
 * Stand-in for the Play Billing library, which the registry does not serve: only the members
 * that MyBillingActivity calls. BillingClient says what it answers.
 */
package com.android.billingclient.api;

/** Which purchase to acknowledge; this stand-in acknowledges any. */
public class AcknowledgePurchaseParams {
    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public Builder setPurchaseToken(String purchaseToken) {
            return this;
        }

        public AcknowledgePurchaseParams build() {
            return new AcknowledgePurchaseParams();
        }
    }
}
