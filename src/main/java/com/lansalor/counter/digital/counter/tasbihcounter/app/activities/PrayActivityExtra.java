/*
 * Shows today's five prayer times for the device position and keeps a live countdown to the next
 * one. Once fine location permission is granted and the GPS provider is on, statusCheck calls
 * getAlldata. getAlldata reads a position from GPSTracker, computes the times with the adhan
 * library, stores them as "hh:mm:ss a" strings in pray_list and restarts the one-second ticker.
 * Each tick formats the current time in the same pattern, highlights the first of fajr, dhuhr,
 * asr, maghrib and isha still ahead, and writes the time left to the top bar. The same
 * permission-then-GPS sequence reruns from the permission result, from onResume and on return from
 * the location settings screen.
 */
package com.lansalor.counter.digital.counter.tasbihcounter.app.activities;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.batoulapps.adhan.CalculationMethod;
import com.batoulapps.adhan.CalculationParameters;
import com.batoulapps.adhan.Coordinates;
import com.batoulapps.adhan.PrayerTimes;
import com.batoulapps.adhan.data.DateComponents;
import com.lansalor.counter.digital.counter.tasbihcounter.R;
import com.lansalor.counter.digital.counter.tasbihcounter.app.helpers.GPSTracker;
import com.lansalor.counter.digital.counter.tasbihcounter.app.helpers.SystemUI;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public class PrayActivityExtra extends AppCompatActivity implements LocationListener {

    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult; both
     * sides must use the same value.
     */
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;

    LinearLayout l_asar, l_dhuhar, l_fajar, l_isha, l_maghrib;
    TextView txt_asar_name, txt_asar_time, txt_dhuhar_name, txt_dhuhar_time, txt_fajar_name, txt_fajar_time, txt_isha_name, txt_isha_time, txt_maghrib_name, txt_maghrib_time, txt_remaining_time_topbar;
    /**
     * Times as "hh:mm:ss a" strings, filled by getAlldata and read by the ticker by index; the
     * list is empty until the first successful getAlldata.
     */
    ArrayList<String> pray_list;
    /**
     * Obtained in onCreate and used for the GPS-enabled check and for registering and removing
     * this activity as a listener.
     */
    protected LocationManager locationManager;

    /**
     * Position read in getAlldata from GPSTracker; null until then.
     */
    public Double latitude, longitude;
    int in = 0;
    /**
     * The single running ticker; timeticker replaces it and onDestroy cancels it.
     */
    CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemUI systemUI = new SystemUI(this);
        systemUI.hideSystemUI();
        setContentView(R.layout.activity_pray_extra);


        txt_remaining_time_topbar = findViewById(R.id.txt_remaining_time_topbar);

        txt_fajar_time = findViewById(R.id.txt_fajar_time);
        txt_dhuhar_time = findViewById(R.id.txt_dhuhar_time);
        txt_asar_time = findViewById(R.id.txt_asar_time);
        txt_maghrib_time = findViewById(R.id.txt_maghrib_time);
        txt_isha_time = findViewById(R.id.txt_isha_time);

        txt_fajar_name = findViewById(R.id.txt_fajar_name);
        txt_dhuhar_name = findViewById(R.id.txt_dhuhar_name);
        txt_asar_name = findViewById(R.id.txt_asar_name);
        txt_maghrib_name = findViewById(R.id.txt_maghrib_name);
        txt_isha_name = findViewById(R.id.txt_isha_name);


        l_fajar = findViewById(R.id.l_fajar);
        l_dhuhar = findViewById(R.id.l_dhuhar);
        l_asar = findViewById(R.id.l_asar);
        l_maghrib = findViewById(R.id.l_maghrib);
        l_isha = findViewById(R.id.l_isha);


        pray_list = new ArrayList<>();

        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // The answer to a permission request arrives later in onRequestPermissionsResult; when
        // permission is already granted, onResume, which follows onCreate, starts the GPS check
        // and the times.
        checkLocationPermission();
    }

    /**
     * Returns true only when fine location is already granted. Otherwise it asks for it, first
     * through an explanation dialog when the system says a rationale should be shown, and returns
     * false.
     */
    public boolean checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)) {

                new AlertDialog.Builder(this)
                        .setTitle("Note")
                        .setMessage("App Needs Location Permission to get Paryer time")
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                //Prompt the user once explanation has been shown
                                ActivityCompat.requestPermissions(PrayActivityExtra.this,
                                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                        MY_PERMISSIONS_REQUEST_LOCATION);
                            }
                        })
                        .create()
                        .show();


            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        MY_PERMISSIONS_REQUEST_LOCATION);
            }
            return false;
        } else {
            return true;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_LOCATION: {
                // An empty grantResults means the request was interrupted, so nothing starts. The
                // permission is checked again before requestLocationUpdates, which needs it
                // granted.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (ContextCompat.checkSelfPermission(this,
                            Manifest.permission.ACCESS_FINE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED) {
                        statusCheck();
                        // Asks for GPS fixes no more often than every 5000 ms or 5 m of movement.
                        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 5, this);

                    }
                }
                return;
            }

        }
    }

    /**
     * Reads the position from GPSTracker and computes today's times with the Muslim World League
     * parameters. pray_list order is 0 fajr, 1 sunrise, 2 dhuhr, 3 asr, 4 maghrib, 5 isha. Sunrise
     * is stored but never displayed. The list is refilled on each call, so indices 0 to 5 hold
     * the latest times.
     */
    public void getAlldata() {
        GPSTracker gpsTracker = new GPSTracker(this);
        latitude = gpsTracker.getLocation().getLatitude();
        longitude = gpsTracker.getLocation().getLongitude();

        Coordinates coordinates = new Coordinates(latitude, longitude);
        // Date components come from the current moment, so the times are for today as seen by the
        // device.
        DateComponents dateComponents = DateComponents.from(new Date());
        CalculationParameters parameters = CalculationMethod.MUSLIM_WORLD_LEAGUE.getParameters();
        // checktimings and difftime parse with this same pattern and the ticker formats the clock
        // with it, so these strings must keep it.
        SimpleDateFormat df = new SimpleDateFormat("hh:mm:ss a");
        SimpleDateFormat am_pm = new SimpleDateFormat("a");
        // Displayed times are formatted in the device zone, the one the ticker's clock uses.
        TimeZone tz = TimeZone.getDefault();

        df.setTimeZone(tz);

        PrayerTimes prayerTimes = new PrayerTimes(coordinates, dateComponents, parameters);
        pray_list.clear();
        pray_list.add(df.format(prayerTimes.fajr));
        pray_list.add(df.format(prayerTimes.sunrise));
        pray_list.add(df.format(prayerTimes.dhuhr));
        pray_list.add(df.format(prayerTimes.asr));
        pray_list.add(df.format(prayerTimes.maghrib));
        pray_list.add(df.format(prayerTimes.isha));

        txt_fajar_time.setText(pray_list.get(0));
        txt_dhuhar_time.setText(pray_list.get(2));
        txt_asar_time.setText(pray_list.get(3));
        txt_maghrib_time.setText(pray_list.get(4));
        txt_isha_time.setText(pray_list.get(5));

        // Each call replaces the one-second ticker.
        timeticker();

    }

    /**
     * Fixes from requestLocationUpdates are not used; the position is read only in getAlldata.
     */
    @Override
    public void onLocationChanged(Location location) {


    }

    @Override
    public void onProviderDisabled(String s) {

        // When the user turns GPS off while updates are registered, statusCheck shows the
        // enable-GPS dialog.
        statusCheck();
    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each resume with permission granted recomputes the times and restarts the ticker through
        // statusCheck, then registers for updates again after onPause removed them.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            statusCheck();
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 5, this);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Guarded the same way as registration, since without permission no updates were
        // registered.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            locationManager.removeUpdates(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ticker so its onTick no longer updates views of a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private void buildAlertMessageNoGps() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Your GPS seems to be disabled, do you want to enable it?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.cancel();

                        // Opens the system location settings; request code 92 brings control back
                        // to onActivityResult, which checks again.
                        startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 92);
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.cancel();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    public void statusCheck() {

        // With the GPS provider off, only the enable dialog is shown. Any exception from
        // getAlldata is swallowed, leaving the screen and ticker as they were before this call.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            buildAlertMessageNoGps();

        } else {
            try {
                getAlldata();
            } catch (Exception e) {
            }

        }

    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the return from the settings screen opened with code 92 is handled; if the user
        // left GPS off, statusCheck shows the dialog again.
        if (requestCode == 92) {

            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                statusCheck();
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 5, this);
            }
        }
    }

    public void timeticker() {

        // Runs for 24 h (24*60*60*1000 = 86,400,000 ms, within int range) with one tick per
        // second. onFinish does nothing. A running ticker is cancelled first.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(24 * 60 * 60 * 1000, 1000) {

            // The countdown value is ignored; each tick reads the wall clock instead.
            public void onTick(long millisUntilFinished) {
                SimpleDateFormat df_current = new SimpleDateFormat("hh:mm:ss a");
                Date d = new Date();
                String Currenttime = df_current.format(d);

                // Picks the first of fajr, dhuhr, asr, maghrib and isha whose time is still ahead,
                // skipping index 1, sunrise. Comparison is by time of day only, since both strings
                // parse onto the same date. After isha no branch matches and the top bar keeps its
                // last text. Example: at 01:15:00 PM with dhuhr 12:20:00 PM and asr 03:40:00 PM,
                // asr is chosen with 2 h 25 min 0 s left.
                if (checktimings(Currenttime, pray_list.get(0))) {

                    ArrayList<Integer> countdowndata = difftime(Currenttime, pray_list.get(0));
                    txt_fajar_name.setTextColor(Color.BLACK);
                    txt_fajar_time.setTextColor(Color.BLACK);
                    l_fajar.setBackground(getResources().getDrawable(R.drawable.praytime_selector_bg_single));

                    // Shown as e.g. "Fajar 0Hrs:32Min:30Sec"; numbers are not zero-padded.
                    txt_remaining_time_topbar.setText("Fajar " + countdowndata.get(0) + "Hrs:" + countdowndata.get(1) + "Min:" + countdowndata.get(2) + "Sec");

                } else if (checktimings(Currenttime, pray_list.get(2))) {
                    ArrayList<Integer> countdowndata = difftime(Currenttime, pray_list.get(2));

                    txt_dhuhar_name.setTextColor(Color.BLACK);
                    txt_dhuhar_time.setTextColor(Color.BLACK);
                    l_dhuhar.setBackground(getResources().getDrawable(R.drawable.praytime_selector_bg_single));

                    txt_remaining_time_topbar.setText("Dhuhar " + countdowndata.get(0) + "Hrs:" + countdowndata.get(1) + "Min:" + countdowndata.get(2) + "Sec");
                } else if (checktimings(Currenttime, pray_list.get(3))) {
                    ArrayList<Integer> countdowndata = difftime(Currenttime, pray_list.get(3));
                    txt_asar_name.setTextColor(Color.BLACK);
                    txt_asar_time.setTextColor(Color.BLACK);
                    l_asar.setBackground(getResources().getDrawable(R.drawable.praytime_selector_bg_single));

                    txt_remaining_time_topbar.setText("Asar " + countdowndata.get(0) + "Hrs:" + countdowndata.get(1) + "Min:" + countdowndata.get(2) + "Sec");
                } else if (checktimings(Currenttime, pray_list.get(4))) {
                    ArrayList<Integer> countdowndata = difftime(Currenttime, pray_list.get(4));

                    txt_maghrib_name.setTextColor(Color.BLACK);
                    txt_maghrib_time.setTextColor(Color.BLACK);
                    l_maghrib.setBackground(getResources().getDrawable(R.drawable.praytime_selector_bg_single));

                    txt_remaining_time_topbar.setText("Maghrib " + countdowndata.get(0) + "Hrs:" + countdowndata.get(1) + "Min:" + countdowndata.get(2) + "Sec");
                } else if (checktimings(Currenttime, pray_list.get(5))) {
                    ArrayList<Integer> countdowndata = difftime(Currenttime, pray_list.get(5));

                    txt_isha_name.setTextColor(Color.BLACK);
                    txt_isha_time.setTextColor(Color.BLACK);
                    l_isha.setBackground(getResources().getDrawable(R.drawable.praytime_selector_bg_single));

                    txt_remaining_time_topbar.setText("Isha " + countdowndata.get(0) + "Hrs:" + countdowndata.get(1) + "Min:" + countdowndata.get(2) + "Sec");
                }


            }

            public void onFinish() {

            }
        };
        countDownTimer.start();
    }

    /**
     * Returns hours, minutes and seconds from current to finish, both parsed onto the same day.
     * Example: "05:10:00 AM" to "05:42:30 AM" gives diff 1,950,000 ms, so 0 h, 32 min, 30 s. The
     * ticker calls it only after checktimings found finish later, so diff is positive there.
     */
    private ArrayList<Integer> difftime(String current, String finish) {
        ArrayList<Integer> arrayList = new ArrayList<>();
        Date d1 = null;
        Date d2 = null;
        SimpleDateFormat format = new SimpleDateFormat("hh:mm:ss a");
        try {
            d1 = format.parse(current);//start time
            d2 = format.parse(finish);//end time
        } catch (Exception e) {

        }

        //in milliseconds
        long diff = d2.getTime() - d1.getTime();

        // Drops whole days of 86,400,000 ms; since both values lie on the same parsed day, the
        // difference is under one day and stays unchanged.
        diff = diff - (int) (diff / (24 * 60 * 60 * 1000)) * (24 * 60 * 60 * 1000);
        int diffHours = (int) (diff / (60 * 60 * 1000));
        diff = diff - (diffHours * (60 * 60 * 1000));
        int diffMinutes = (int) diff / (60 * 1000);
        int diffSeconds = (int) (diff - (diffMinutes * (60 * 1000))) / 1000;
        // Only the hours' sign is flipped; minutes and seconds keep the sign of diff.
        if (diffHours < 0) {
            diffHours = diffHours * -1;
        }

        arrayList.add(diffHours);
        arrayList.add(diffMinutes);
        arrayList.add(diffSeconds);

        return arrayList;
    }


    /**
     * True when start_time is strictly earlier than finish_time within one day. Equal times give
     * false, so at the exact prayer second the next prayer is chosen. A parse failure prints the
     * stack trace and returns false.
     */
    private boolean checktimings(String start_time, String finish_time) {

        Date d1 = null;
        Date d2 = null;
        // Formatting and parsing both use the default locale, so the AM/PM markers match.
        SimpleDateFormat format = new SimpleDateFormat("hh:mm:ss a");
        try {
            d1 = format.parse(start_time);//start time
            d2 = format.parse(finish_time);//finish time
            return d1.before(d2);
        } catch (Exception e) {

            e.printStackTrace();
        }


        return false;
    }
}
