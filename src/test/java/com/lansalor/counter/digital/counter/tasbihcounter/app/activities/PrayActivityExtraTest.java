/*
 * Checks the prayer-times screen against times the adhan library computes for the same place, zone
 * and day. Helpers place a last GPS fix with the provider on or off, open the screen and idle the
 * main looper, and read the five time fields in order. Each test grants or withholds the
 * fine-location permission first. Later tests cover the next-prayer highlight and countdown, the
 * single CountDownTimer kept across reloads and cancelled on close, the permission request, and
 * the prompt to open location settings.
 */
package com.lansalor.counter.digital.counter.tasbihcounter.app.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.CountDownTimer;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.batoulapps.adhan.CalculationMethod;
import com.batoulapps.adhan.Coordinates;
import com.batoulapps.adhan.PrayerTimes;
import com.batoulapps.adhan.data.DateComponents;
import com.lansalor.counter.digital.counter.tasbihcounter.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.time.ZoneOffset;
import java.util.Date;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class PrayActivityExtraTest {
    /**
     * Ordered fajr to isha, the same order as the array that expected returns.
     */
    private static final int[] TIME_FIELDS = {R.id.txt_fajar_time, R.id.txt_dhuhar_time, R.id.txt_asar_time, R.id.txt_maghrib_time, R.id.txt_isha_time};
    private final Application app = RuntimeEnvironment.getApplication();
    private final LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    /**
     * Saved because the tests change the default zone, which the time formatting reads.
     */
    private final TimeZone deviceZone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        // Restored after each test so a changed zone cannot leak into later tests in the same
        // process.
        TimeZone.setDefault(deviceZone);
    }

    private void deviceAt(double latitude, double longitude, boolean gpsOn) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, gpsOn);
        // Only the GPS provider gets a fix; turning the provider off still leaves the fix in
        // place.
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    private PrayActivityExtra open() {
        PrayActivityExtra activity = Robolectric.buildActivity(PrayActivityExtra.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String[] shown(PrayActivityExtra activity) {
        String[] times = new String[TIME_FIELDS.length];
        for (int i = 0; i < times.length; i++) {
            times[i] = ((TextView) activity.findViewById(TIME_FIELDS[i])).getText().toString();
        }
        return times;
    }

    private static String[] expected(double latitude, double longitude) {
        // Uses Muslim World League parameters for today's date; the screen must use the same
        // method for the strings to match.
        PrayerTimes times = new PrayerTimes(new Coordinates(latitude, longitude), DateComponents.from(new Date()),
                CalculationMethod.MUSLIM_WORLD_LEAGUE.getParameters());
        // 12-hour clock with seconds in the current default zone, e.g. "05:12:30 AM".
        SimpleDateFormat format = new SimpleDateFormat("hh:mm:ss a");
        return new String[] {format.format(times.fajr), format.format(times.dhuhr), format.format(times.asr),
                format.format(times.maghrib), format.format(times.isha)};
    }

    @Test
    public void showsTodaysTimesForTheDeviceLocation() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Karachi"));
        deviceAt(24.86, 67.01, true);
        String[] karachi = shown(open());
        assertArrayEquals(expected(24.86, 67.01), karachi);

        TimeZone.setDefault(TimeZone.getTimeZone("Europe/London"));
        deviceAt(51.51, -0.13, true);
        String[] london = shown(open());
        assertArrayEquals(expected(51.51, -0.13), london);
        // Far-apart places in different zones give different Fajr strings, so a screen that
        // ignored the location would fail here.
        assertFalse(karachi[0].equals(london[0]));
    }

    @Test
    public void tickerHighlightsTheNextPrayerAndCountsDown() {
        // A device clock between 08:00 and 09:00 on the equator, where the zone's noon is the sun's:
        // Fajr has passed, Dhuhr is next.
        int hour = (8 - new Date().toInstant().atZone(ZoneOffset.UTC).getHour() + 24) % 24;
        // Folds 12..23 into -12..-1, keeping the longitude below within -180..165 degrees.
        hour = hour > 11 ? hour - 24 : hour;
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(hour)));
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // At 15 degrees per hour, the longitude puts solar noon near 12:00 local time; e.g. -6
        // hours gives -90.
        deviceAt(0, 15 * hour, true);
        PrayActivityExtra activity = open();

        String topBar = ((TextView) activity.findViewById(R.id.txt_remaining_time_topbar)).getText().toString();
        // Dhuhr is a few hours away, so 2 to 4 whole hours are allowed in the text.
        assertTrue(topBar, topBar.matches("Dhuhar [234]Hrs:\\d+Min:\\d+Sec"));
        assertEquals(R.drawable.praytime_selector_bg_single,
                shadowOf(activity.findViewById(R.id.l_dhuhar).getBackground()).getCreatedFromResId());
        assertEquals(Color.BLACK, ((TextView) activity.findViewById(R.id.txt_dhuhar_name)).getCurrentTextColor());
        // Only the next prayer gets the highlight; the passed Fajr row has no background.
        assertNull(activity.findViewById(R.id.l_fajar).getBackground());
    }

    private static int tickers() {
        int count = 0;
        // Walks the main looper's pending messages through the private fields mMessages and next.
        for (Message m = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages"); m != null;
                m = ReflectionHelpers.getField(m, "next")) {
            // Counts messages whose handler class name starts with CountDownTimer's, which also
            // covers classes nested in it.
            if (m.getTarget() != null && m.getTarget().getClass().getName().startsWith(CountDownTimer.class.getName())) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void reloadingReplacesTheTickerAndClosingStopsIt() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        deviceAt(24.86, 67.01, true);
        ActivityController<PrayActivityExtra> screen = Robolectric.buildActivity(PrayActivityExtra.class).setup();
        screen.pause().resume();
        // One ticker after pause and resume, so reloading replaces the earlier ticker rather than
        // adding a second.
        assertEquals(1, tickers());
        screen.pause().stop().destroy();
        // None is left after destroy.
        assertEquals(0, tickers());
    }

    @Test
    public void asksForLocationAndLoadsTimesOnceGranted() {
        deviceAt(24.86, 67.01, true);
        PrayActivityExtra activity = open();
        // Without the permission, fine location is requested and the fields stay empty.
        assertArrayEquals(new String[] {Manifest.permission.ACCESS_FINE_LOCATION},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertEquals("", shown(activity)[0]);

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The grant result is delivered by hand, with the screen's own request code, as the system
        // would after its dialog.
        activity.onRequestPermissionsResult(PrayActivityExtra.MY_PERMISSIONS_REQUEST_LOCATION,
                new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, new int[] {PackageManager.PERMISSION_GRANTED});
        assertArrayEquals(expected(24.86, 67.01), shown(activity));
    }

    @Test
    public void gpsOffOffersTheLocationSettings() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        deviceAt(24.86, 67.01, false);
        PrayActivityExtra activity = open();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Your GPS seems to be disabled, do you want to enable it?",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Yes starts the location settings for a result.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }
}
