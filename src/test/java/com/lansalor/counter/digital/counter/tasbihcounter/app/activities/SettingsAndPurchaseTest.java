/*
 * Robolectric tests that drive the settings, counter, billing and thank screens by clicking their
 * views, then check what they save in AppPrefs, the dialogs and toasts they show, and the intents
 * they start. Each test builds new activities through open, so a reopened screen shows whatever
 * the prefs now hold. Billing runs against the BillingClient in stubs, which answers every flow as
 * unavailable, so the tests reach the paid path by calling the activity's stored purchase listener
 * directly.
 */
package com.lansalor.counter.digital.counter.tasbihcounter.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.lansalor.counter.digital.counter.tasbihcounter.R;
import com.lansalor.counter.digital.counter.tasbihcounter.app.helpers.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SettingsAndPurchaseTest {
    /**
     * Built on the same application the activities use, so values they save can be read here;
     * Robolectric gives each test a new application.
     */
    private final AppPrefs prefs = new AppPrefs(RuntimeEnvironment.getApplication());

    /**
     * setup() takes the activity through create, start, resume and visible, so layouts and click
     * listeners exist before a test clicks anything.
     */
    private static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /**
     * Consumes the oldest intent the shadow has recorded; if nothing was started it returns null
     * and this throws a NullPointerException.
     */
    private static String nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Gives null once the sheet has been dismissed, which is how the tests prove it closed.
     */
    private static DialogFragment sheet(MainActivity activity) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ModalBottomSheet");
    }

    @Test
    public void switchesSaveTouchAndVolumeAndShowThemAgain() {
        SettingActivity settings = open(SettingActivity.class);
        // Each click flips the switch and stores its state as the string "true" or "false".
        settings.findViewById(R.id.chk_touch).performClick();
        settings.findViewById(R.id.chk_volume).performClick();
        assertEquals("true", prefs.getString("touch"));
        assertEquals("true", prefs.getString("volume"));
        settings.findViewById(R.id.chk_volume).performClick();
        assertEquals("false", prefs.getString("volume"));

        // A new activity reads the prefs again: touch, clicked once, is checked, and volume,
        // clicked twice, is not.
        settings = open(SettingActivity.class);
        assertTrue(((CompoundButton) settings.findViewById(R.id.chk_touch)).isChecked());
        assertFalse(((CompoundButton) settings.findViewById(R.id.chk_volume)).isChecked());
    }

    @Test
    public void purchasePanelOpensTheSheetUntilPurchased() {
        SettingActivity settings = open(SettingActivity.class);
        assertEquals(View.GONE, settings.findViewById(R.id.relative_thank_purchase).getVisibility());
        settings.findViewById(R.id.btn_continue_purchase).performClick();
        // Idling the main looper lets the fragment transaction commit before the sheet is looked
        // up by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(settings.getSupportFragmentManager().findFragmentByTag("ModalBottomSheet"));

        // Saving "purchased" before a second activity is built swaps the panels: the thanks panel
        // shows and the continue panel hides.
        prefs.saveString("purchase", "purchased");
        settings = open(SettingActivity.class);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.relative_thank_purchase).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.relative_continue_purchase).getVisibility());
    }

    @Test
    public void rateAsksThenOpensTheStorePage() {
        SettingActivity settings = open(SettingActivity.class);
        settings.findViewById(R.id.btn_rate_app).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Did you Like The APP?", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("NOT NOW", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent market = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.lansalor.counter.digital.counter.tasbihcounter", market.getDataString());

        // Without an app store the page opens on the web.
        String web = "https://play.google.com/store/apps/details?id=com.lansalor.counter.digital.counter.tasbihcounter";
        // Only the web URL gets a resolver, and checkActivities(true) makes starting an intent
        // that resolves to nothing throw, so the market intent fails and the web intent is the one
        // recorded.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        shadowOf(settings.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        shadowOf(settings.getApplication()).checkActivities(true);
        settings.findViewById(R.id.btn_rate_app).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(web, shadowOf(settings).getNextStartedActivity().getDataString());
    }

    @Test
    public void shareOffersTheRecommendationAsPlainText() {
        SettingActivity settings = open(SettingActivity.class);
        settings.findViewById(R.id.btn_share_app).performClick();

        // Sharing goes through a chooser; the send intent itself travels inside the chooser's
        // EXTRA_INTENT.
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Let me recommend you this application"));
    }

    @Test
    public void sheetLeadsToPurchaseScreenWhoseContinueStopsTheSheet() {
        MainActivity counter = open(MainActivity.class);
        // A new MainActivity already shows the sheet, so it can be fetched straight away; its
        // continue button starts the billing screen and dismisses the sheet.
        sheet(counter).requireView().findViewById(R.id.contin).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MyBillingActivity.class.getName(), nextStarted(counter));
        assertNull(sheet(counter));

        MyBillingActivity billing = open(MyBillingActivity.class);
        billing.findViewById(R.id.btn_continue).performClick();
        // Continue stores "start" as "show", and a MainActivity opened after that no longer shows
        // the sheet.
        assertEquals("show", prefs.getString("start"));
        assertEquals(MainActivity.class.getName(), nextStarted(billing));
        assertNull(sheet(open(MainActivity.class)));
    }

    @Test
    public void payShowsTheProductAndTheUnpaidAnswer() {
        MyBillingActivity billing = open(MyBillingActivity.class);
        // The stub client gives each product its id as its name, so the id is what the plan name
        // shows.
        assertEquals("lansalor_counter_pan", ((TextView) billing.findViewById(R.id.txt_plan_name)).getText().toString());
        TextView pay = billing.findViewById(R.id.btn_pay);
        assertTrue(pay.getText().toString().startsWith("Pay\n"));

        // The stub answers the flow with "billing unavailable" through the listener, so a failure
        // toast appears and nothing is saved or started.
        pay.performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Purchase failed: "));
        assertEquals("", prefs.getString("purchase"));
        assertNull(shadowOf(billing).getNextStartedActivity());
    }

    @Test
    public void paidPurchaseIsAcknowledgedSavedAndThanked() throws Exception {
        MyBillingActivity billing = open(MyBillingActivity.class);
        // The listener is read by reflection, first the activity's billingClient field and then
        // the stub's listener field, so that store answers can be fed in directly.
        PurchasesUpdatedListener listener = ReflectionHelpers.getField(ReflectionHelpers.getField(billing, "billingClient"), "listener");
        BillingResult ok = new BillingResult(0, "");
        // A purchaseState of 2 is pending: the activity shows a toast and saves nothing.
        listener.onPurchasesUpdated(ok, Collections.singletonList(new Purchase("{\"purchaseState\":2}", "")));
        assertEquals("Purchase is pending. Please wait.", ShadowToast.getTextOfLatestToast());
        assertEquals("", prefs.getString("purchase"));

        // A purchaseState of 1 with a token is acknowledged by the stub at once, so the toast, the
        // saved prefs and the start of ThankActivity are all in place without idling the looper.
        listener.onPurchasesUpdated(ok, Collections.singletonList(new Purchase("{\"purchaseState\":1,\"purchaseToken\":\"token-1\"}", "")));
        assertEquals("Purchase acknowledged!", ShadowToast.getTextOfLatestToast());
        assertEquals("purchased", prefs.getString("purchase"));
        assertEquals("token-1", prefs.getString("purchase_token"));
        assertEquals(ThankActivity.class.getName(), nextStarted(billing));

        ThankActivity thank = open(ThankActivity.class);
        thank.findViewById(R.id.btn_done_thank).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(thank));
        // When the purchase has been saved, MainActivity hides btn_rl_sp.
        assertEquals(View.GONE, open(MainActivity.class).findViewById(R.id.btn_rl_sp).getVisibility());
    }
}
