/*
 * Sells the one-time product "lansalor_counter_pan" through Google Play Billing and saves the
 * outcome in AppPrefs. onCreate wires the continue button, builds the billing client with a
 * purchase listener, and starts the connection. Once setup succeeds, it queries the product and
 * shows its name and price. The pay button starts the purchase flow only after those details
 * arrive, because it needs the loaded productDetails. Results come back through the purchase
 * listener. Completed purchases are acknowledged if needed, recorded in prefs, and lead to
 * ThankActivity. Pending ones only show a toast.
 */
package com.lansalor.counter.digital.counter.tasbihcounter.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.google.android.material.button.MaterialButton;
import com.google.common.collect.ImmutableList;
import com.lansalor.counter.digital.counter.tasbihcounter.R;
import com.lansalor.counter.digital.counter.tasbihcounter.app.helpers.AppPrefs;

import java.util.List;

public class MyBillingActivity extends AppCompatActivity {
    private static final String TAG = "InAppPurchase";
    AppPrefs appPrefs;
    private BillingClient billingClient;
    private MaterialButton btnPrice;
    private ProductDetails productDetails;
    private TextView txtName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_billing);
        this.appPrefs = new AppPrefs(this);
        MaterialButton btnContinue = findViewById(R.id.btn_continue);
        this.txtName = findViewById(R.id.txt_plan_name);
        this.btnPrice = findViewById(R.id.btn_pay);
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skipping the purchase writes the same "start"="show" flag as a completed
                // purchase but not "purchase". This activity stays on the back stack because
                // finish is not called.
                MyBillingActivity.this.appPrefs.saveString("start", "show");
                MyBillingActivity.this.startActivity(new Intent(MyBillingActivity.this, MainActivity.class));
            }
        });
        // This listener receives the outcome of every launchBillingFlow call made by the pay
        // button, not a return value from that call.
        this.billingClient = BillingClient.newBuilder(this).setListener(new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
                // A response code of 0 with a non-null list goes through each purchase. State 1 is
                // handled as completed and state 2 as pending. Any other state is skipped without
                // a message.
                if (billingResult.getResponseCode() == 0 && list != null) {
                    for (Purchase purchase : list) {
                        if (purchase.getPurchaseState() == 1) {
                            MyBillingActivity.this.handleSuccessfulPurchase(purchase);
                        } else if (purchase.getPurchaseState() == 2) {
                            MyBillingActivity.this.handlePendingPurchase(purchase);
                        }
                    }
                } else if (billingResult.getResponseCode() == 1) {
                    // Response code 1 is the user backing out of the purchase sheet, so it gets
                    // its own message. Every other code shows the library's debug message.
                    Toast.makeText(MyBillingActivity.this, "Purchase canceled", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(MyBillingActivity.this, "Purchase failed: " + billingResult.getDebugMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }).enablePendingPurchases().build();
        // The connection is asynchronous, so productDetails stays null until both this callback
        // and the details query below have returned.
        this.billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == 0) {
                    // Asks for exactly one product of type "inapp", which is why the one-time
                    // offer details are read below.
                    QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(ImmutableList.of(QueryProductDetailsParams.Product.newBuilder().setProductId("lansalor_counter_pan").setProductType("inapp").build())).build();
                    MyBillingActivity.this.billingClient.queryProductDetailsAsync(queryProductDetailsParams, new ProductDetailsResponseListener() {
                        @Override
                        public void onProductDetailsResponse(BillingResult billingResult2, List<ProductDetails> productDetailsList) {
                            // Only the first returned product is used. With an empty list nothing
                            // changes, and the pay button keeps doing nothing.
                            if (!productDetailsList.isEmpty()) {
                                MyBillingActivity.this.productDetails = productDetailsList.get(0);
                                MyBillingActivity.this.txtName.setText(MyBillingActivity.this.productDetails.getName());
                                // Builds a two-line label from the store-formatted price, for
                                // example "Pay", a newline, then the price followed by "/-".
                                MyBillingActivity.this.btnPrice.setText("Pay\n" + MyBillingActivity.this.productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice() + "/-");
                            }
                        }
                    });
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
        this.btnPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Product details not loaded yet
                if (MyBillingActivity.this.productDetails == null) {
                    return;
                }
                // Wraps the single loaded product in the flow parameters. The billing UI opens
                // over this activity, and its result arrives in onPurchasesUpdated.
                ImmutableList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = ImmutableList.of(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(MyBillingActivity.this.productDetails).build());
                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParamsList).build();
                MyBillingActivity.this.billingClient.launchBillingFlow(MyBillingActivity.this, billingFlowParams);
            }
        });
    }

    private void handleSuccessfulPurchase(Purchase purchase) {
        // Only unacknowledged purchases are acknowledged, so a purchase delivered again does not
        // send a second request.
        if (!purchase.isAcknowledged()) {
            acknowledgePurchase(purchase);
        }
        // These prefs are written right away, without waiting for the acknowledgement callback.
        // The token is stored alongside the "purchased" flag.
        this.appPrefs.saveString("start", "show");
        this.appPrefs.saveString("purchase", "purchased");
        this.appPrefs.saveString("purchase_token", purchase.getPurchaseToken());
        startActivity(new Intent(this, ThankActivity.class));
        // Finishing removes the billing screen, so going back from ThankActivity does not return
        // to it.
        finish();
    }

    private void handlePendingPurchase(Purchase purchase) {
        Toast.makeText(this, "Purchase is pending. Please wait.", Toast.LENGTH_SHORT).show();
    }

    private void acknowledgePurchase(Purchase purchase) {
        // The purchase token identifies which purchase to acknowledge. The result is reported only
        // as a toast, and no prefs are changed here.
        AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
        this.billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                if (billingResult.getResponseCode() == 0) {
                    Toast.makeText(MyBillingActivity.this, "Purchase acknowledged!", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(MyBillingActivity.this, "Failed to acknowledge purchase.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
