/*
 * Checks the counter screen: counting, reset confirmation, vibration, day and night mode, the
 * ten-theme cycle, saving to the list, the notification on back, and touch and volume-key
 * counting. Each test launches a fresh MainActivity with the first-launch sheet held off and
 * drives it through clicks, key events and dialog buttons. It then reads back texts, drawables,
 * toasts, vibrator and notification state through Robolectric shadows. One test relaunches to
 * check that state survives.
 */
package com.lansalor.counter.digital.counter.tasbihcounter.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lansalor.counter.digital.counter.tasbihcounter.R;
import com.lansalor.counter.digital.counter.tasbihcounter.app.helpers.AppPrefs;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    /**
     * Reassigned by tests that relaunch, so the helpers below always act on the newest screen.
     */
    private MainActivity activity;

    @Before
    public void launch() {
        // The support sheet of a first launch has its own tests.
        new AppPrefs(RuntimeEnvironment.getApplication()).saveString("start", "show");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    private void click(int id, int times) {
        for (int i = 0; i < times; i++) {
            activity.findViewById(id).performClick();
        }
    }

    private String count() {
        return ((TextView) activity.findViewById(R.id.tv_DhikrCount)).getText().toString();
    }

    private Vibrator vibrator() {
        return (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
    }

    /**
     * Casts to ColorDrawable, so it suits only views whose background is a plain colour.
     */
    private int backgroundColor(int id) {
        return ((ColorDrawable) activity.findViewById(id).getBackground()).getColor();
    }

    private int backgroundResource(int id) {
        // getCreatedFromResId gives the resource the background was loaded from, comparable with
        // R.drawable ids.
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    private int color(int id) {
        return activity.getResources().getColor(id);
    }

    private void answer(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Idling runs anything the button click posted to the main looper before the test reads
        // the outcome.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void countTapAddsOneAndVibrates() {
        click(R.id.btn_Dhikr, 2);

        assertEquals("2", count());
        // Each tap vibrates for 100 ms; the shadow reports the last duration requested.
        assertEquals(100, shadowOf(vibrator()).getMilliseconds());
    }

    @Test
    public void resetAsksOnlyWithACountAndYesClears() {
        click(R.id.btn_DhikrReset, 1);
        // At a count of 0 the reset button shows no dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        click(R.id.btn_Dhikr, 2);
        click(R.id.btn_DhikrReset, 1);
        assertEquals("Are You Sure To Reset Counter?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("2", count());

        click(R.id.btn_DhikrReset, 1);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("0", count());
    }

    @Test
    public void vibrationToggleSwapsIconAndSilencesTaps() {
        click(R.id.img_vibrate, 1);
        click(R.id.btn_Dhikr, 1);

        // With vibration off the icon becomes the plain phone and a tap does not vibrate.
        assertEquals(R.drawable.ic_smartphone, backgroundResource(R.id.img_vib));
        assertFalse(shadowOf(vibrator()).isVibrating());

        click(R.id.img_vibrate, 1);
        assertEquals(R.drawable.ic_cell_phone_vibration, backgroundResource(R.id.img_vib));
    }

    @Test
    public void modeSwitchesBodyAndScreenColours() {
        // Night mode uses fixed night colours and the back3 panel; switching back restores day
        // colours and back1, the default theme.
        click(R.id.img_setting, 1);
        assertEquals(color(R.color.ModeBody_Night), backgroundColor(R.id.body));
        assertEquals(color(R.color.ModeScreen_Night), backgroundColor(R.id.rl_Screen));
        assertEquals(R.drawable.back3, backgroundResource(R.id.rl_BackPanel));

        click(R.id.img_setting, 1);
        assertEquals(color(R.color.colorTheme_1), backgroundColor(R.id.body));
        assertEquals(color(R.color.ModeScreen_Day), backgroundColor(R.id.rl_Screen));
        assertEquals(R.drawable.back1, backgroundResource(R.id.rl_BackPanel));
    }

    @Test
    public void themeCyclesThroughTenInDayModeOnly() {
        click(R.id.img_color, 1);
        // From the default back1 one click shows back10; nine more clicks, ten in all, wrap round
        // to back1.
        assertEquals(R.drawable.back10, backgroundResource(R.id.rl_BackPanel));
        assertEquals(color(R.color.colorPrimary), backgroundColor(R.id.body));

        click(R.id.img_color, 9);
        assertEquals(R.drawable.back1, backgroundResource(R.id.rl_BackPanel));

        click(R.id.img_setting, 1);
        // In night mode the panel stays back3, and returning to day still shows back1, so theme
        // clicks at night are ignored.
        click(R.id.img_color, 1);
        assertEquals(R.drawable.back3, backgroundResource(R.id.rl_BackPanel));
        click(R.id.img_setting, 1);
        assertEquals(R.drawable.back1, backgroundResource(R.id.rl_BackPanel));
    }

    @Test
    public void stateComesBackOnTheNextLaunch() {
        click(R.id.img_vibrate, 1);
        click(R.id.btn_Dhikr, 3);
        click(R.id.img_color, 1);
        click(R.id.img_setting, 1);
        // Full teardown, so every lifecycle step that may store state runs before the relaunch.
        controller.pause().stop().destroy();

        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // After the relaunch the count 3, night mode and silent taps all return; leaving night
        // mode then shows back10, the theme chosen earlier.
        assertEquals("3", count());
        assertEquals(color(R.color.ModeBody_Night), backgroundColor(R.id.body));
        click(R.id.btn_Dhikr, 1);
        assertFalse(shadowOf(vibrator()).isVibrating());
        click(R.id.img_setting, 1);
        assertEquals(R.drawable.back10, backgroundResource(R.id.rl_BackPanel));
    }

    @Test
    public void saveNeedsACountAndANameAndThenOpensTheList() throws Exception {
        click(R.id.btn_DhikrSave, 1);
        // A zero count is refused before any name dialog appears.
        assertEquals("Your Dhikr count is not enough to save", ShadowToast.getTextOfLatestToast());

        click(R.id.btn_Dhikr, 2);
        click(R.id.btn_DhikrSave, 1);
        assertEquals("Add To List", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        answer(DialogInterface.BUTTON_POSITIVE);
        // An empty name is refused with a toast, yet after a second the list screen is still
        // started.
        assertEquals("Save failed due to Name is empty", ShadowToast.getTextOfLatestToast());
        // The list opens after a delay, so the looper clock must pass one second first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Dhikrs.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        click(R.id.btn_DhikrSave, 1);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.et_DhikrName)).setText("Subhan Allah");
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Saved Successfully", ShadowToast.getTextOfLatestToast());
        // A successful save resets the count to 0 and writes one file whose JSON holds the name
        // and the count 2; the earlier failed save wrote nothing.
        assertEquals("0", count());
        File[] saved = activity.getExternalFilesDir(null).listFiles();
        assertEquals(1, saved.length);
        JSONObject entry = new JSONObject(new String(java.nio.file.Files.readAllBytes(saved[0].toPath())));
        assertEquals("Subhan Allah", entry.getString("dhikr_name"));
        assertEquals(2, entry.getInt("dhikr_count"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Dhikrs.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backPostsANotificationOnlyWithACount() {
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        activity.onBackPressed();
        // With a count of 0, back posts no notification.
        assertEquals(0, shadowOf(manager).size());

        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        click(R.id.btn_Dhikr, 3);
        activity.onBackPressed();

        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Digital Lansalor Counter", shadowOf(notification).getContentTitle());
        // The count, 3 here, is written into the notification text, and the screen still finishes.
        assertEquals("Lansalor Count: 3 - Tap To Continue", shadowOf(notification).getContentText());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void touchAndVolumeKeysCountOnlyWhenSwitchedOnAndBackStillLeaves() {
        View body = activity.findViewById(R.id.body);
        body.performClick();
        // With both switches off, a tap on the body does not count.
        assertEquals("0", count());

        AppPrefs prefs = new AppPrefs(activity);
        // Preferences saved after launch take effect at once, so they are read at each event.
        prefs.saveString("touch", "true");
        prefs.saveString("volume", "true");
        body.performClick();
        assertEquals("1", count());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals("2", count());
        for (int i = 0; i < 3; i++) {
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        }
        // Volume up adds one and volume down takes one away but stops at zero: 2, 1, 0, 0.
        assertEquals("0", count());
        // Back still works as a key pair, down then up, while volume counting is on.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}
