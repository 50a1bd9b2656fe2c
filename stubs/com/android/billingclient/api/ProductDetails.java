/*
 * Stand-in for the Play Billing library, which the registry does not serve: only the members
 * that MyBillingActivity calls. BillingClient says what it answers.
 */
package com.android.billingclient.api;

/** A product as the store describes it: its name and, for a one-time product, its price. */
public class ProductDetails {
    private final String name;
    private final OneTimePurchaseOfferDetails offer;

    ProductDetails(String name, String formattedPrice) {
        this.name = name;
        this.offer = new OneTimePurchaseOfferDetails(formattedPrice);
    }

    public String getName() {
        return name;
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return offer;
    }

    public static class OneTimePurchaseOfferDetails {
        private final String formattedPrice;

        OneTimePurchaseOfferDetails(String formattedPrice) {
            this.formattedPrice = formattedPrice;
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }
    }
}
