/*
 * Runs a tap counter screen: a tap on the count button, a tap on the body when the touch option is
 * on, or volume up when the volume option is on adds one to a number in a digital-font display,
 * and volume down takes one off. While counting, the displayed text is the source of truth and
 * int_dhikr mirrors it. The count, vibration, day/night mode, theme and any continued entry are
 * loaded from private SharedPreferences in onCreate and written back by setSP on pause and stop.
 * Saving stores a named count as JSON in Cache under a seconds timestamp. Choosing an entry in
 * Dhikrs returns through onActivityResult, which turns on continue mode so that Save updates that
 * entry in place; onResume then applies the mode and shows the loaded count.
 */
package com.lansalor.counter.digital.counter.tasbihcounter.app.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;

import com.google.android.material.button.MaterialButton;
import com.lansalor.counter.digital.counter.tasbihcounter.R;
import com.lansalor.counter.digital.counter.tasbihcounter.app.helpers.AppPrefs;
import com.lansalor.counter.digital.counter.tasbihcounter.app.helpers.BottomSheetDialog;
import com.lansalor.counter.digital.counter.tasbihcounter.app.helpers.Cache;
import com.lansalor.counter.digital.counter.tasbihcounter.app.helpers.SystemUI;

import it.sephiroth.android.library.tooltip.Tooltip;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {
    /**
     * Passed unchanged as the "activity" extra each time Dhikrs is opened; nothing here changes
     * it.
     */
    public boolean activity = false;
    public Cache cache;
    public SharedPreferences sp;
    public SharedPreferences.Editor editor;
    /**
     * Current count, kept in step with tv_DhikrCount by every counting handler and restored from
     * and saved to the "dhikr" preference.
     */
    public int int_dhikr;
    /**
     * Index into int_theme_background and int_theme_background_color; the theme button cycles it
     * over 0 to 9.
     */
    public int int_theme;
    public int int_star;
    /**
     * 0 selects the day entries and 1 the night entries of the two-element colour and icon arrays.
     */
    public int int_mode;
    /**
     * 0 means taps vibrate for 100 ms and shows int_vibration_icon[0]; 1 means no vibration.
     */
    public int int_vibration;
    public boolean  mode = false,
    reset_button =false ;
    public int show_count =0;
    public boolean theme = false;
    public boolean vibration = false;
    public int welcome_ad_show_hour=12;
    public long welcome_ad_time;
    public boolean welcome_ad_show;
    
    int in=0 ;

    RelativeLayout
            body,
            rl_BackPanel,
            rl_Screen,fab_mode,fab_star,fab_theme,fab_vibration;
    Button btnPrayerTime;
    MaterialButton btn_rl_sp;
    Button
            btn_Dhikr,
            btn_DhikrList,
            btn_DhikrReset,
            btn_DhikrSave;
    ImageView img_vib;
    TextView tv_DhikrCount,tv_DhikrCount_Back;
    Animation myAnim;
    boolean flagOne   = true ;
    boolean flagTwo   = true ;
    boolean flagThree = true ;
    boolean flagFour  = true ;
    boolean flagFive  = true ;

    /**
     * Request code used by both ways of opening Dhikrs; onActivityResult only reacts to results
     * carrying it.
     */
    private int continueRequestCode = 3535;
    /**
     * True while the count belongs to an entry already in Cache; Save then rewrites that entry
     * instead of asking for a name.
     */
    private boolean continueMode;
    /**
     * Cache key of the continued entry, taken from the "dhikr" extra returned by Dhikrs.
     */
    private String continueFileName;
    /**
     * Parsed JSON of the continued entry; Save overwrites its dhikr_count, and its dhikr_name
     * feeds the tooltip.
     */
    private JSONObject continueData;

    /**
     * Resource-id lookup tables. The two-element arrays are indexed by int_mode or int_vibration,
     * and the eleven-element ones by int_theme. The same index in both theme arrays pairs a panel
     * drawable with a body colour.
     */
    public int[]    int_body_color     = new int[2],
            int_button_color   = new int[2],
            int_mode_icon      = new int[2],
            int_screen         = new int[2],
            int_theme_background = new int[11],
            int_theme_background_color = new int[11],
            int_vibration_icon = new int[2];
    
    
    AppPrefs appPrefs;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the system bars before the layout is set; onWindowFocusChanged reapplies the
        // immersive flags later.
        SystemUI systemUI = new SystemUI(this);
        systemUI.hideSystemUI();

        setContentView(R.layout.a_home);
        body            = findViewById(R.id.body);
        rl_BackPanel    = findViewById(R.id.rl_BackPanel);
        rl_Screen       = findViewById(R.id.rl_Screen);
        btn_rl_sp       = findViewById(R.id.btn_rl_sp);
        btn_Dhikr       = findViewById(R.id.btn_Dhikr);
        btn_DhikrList   = findViewById(R.id.btn_DhikrList);
        btn_DhikrReset  = findViewById(R.id.btn_DhikrReset);
        btn_DhikrSave   = findViewById(R.id.btn_DhikrSave);
        fab_mode        = findViewById(R.id.img_setting);

        fab_star        = findViewById(R.id.img_star);
        fab_theme       = findViewById(R.id.img_color);
        fab_vibration   = findViewById(R.id.img_vibrate);
        tv_DhikrCount   = findViewById(R.id.tv_DhikrCount);
        tv_DhikrCount_Back=findViewById(R.id.tv_DhikrCount_Back);
        btnPrayerTime   = findViewById(R.id.btn_prayertime);
        img_vib         = findViewById(R.id.img_vib);
        myAnim          = AnimationUtils.loadAnimation(MainActivity.this, R.anim.lansalor_animation);


        
        appPrefs = new AppPrefs(MainActivity.this);
        // The bottom sheet opens on every launch until the "start" preference reads "show"; the
        // same sheet can also be opened from btn_rl_sp.
        if (appPrefs.getString("start").equals("show")) {

        }else{

            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog();
            bottomSheetDialog.show(getSupportFragmentManager(), "ModalBottomSheet");
            
        }
        
        // btn_rl_sp is hidden once the "purchase" preference reads "purchased".
        if (appPrefs.getString("purchase").equals("purchased")) {
            btn_rl_sp.setVisibility(View.GONE);
        } else {
            btn_rl_sp.setVisibility(View.VISIBLE);
        }

        cache = new Cache(MainActivity.this);
        sp     = getSharedPreferences(getPackageName(),MODE_PRIVATE);
        editor = sp.edit();

        // This is only staged on the shared editor; it is written when setSP commits on the first
        // pause.
        editor.putInt("show_counter", sp.getInt("show_counter",0)+1);

        int_vibration_icon[0]    = R.drawable.ic_cell_phone_vibration;
        int_vibration_icon[1]    = R.drawable.ic_smartphone;

        int_mode_icon[0]         = R.drawable.mode_day;
        int_mode_icon[1]         = R.drawable.mode_night;

        int_body_color[0]        = R.color.ModeBody_Day;
        int_body_color[1]        = R.color.ModeBody_Night;

        int_button_color[0]      = R.color.ModeButton_Day;
        int_button_color[1]      = R.color.ModeButton_Night;

        int_screen[0]            = R.color.ModeScreen_Day;
        int_screen[1]            = R.color.ModeScreen_Night;

        int_theme_background[0]  = R.drawable.back1;
        int_theme_background[1]  = R.drawable.back10;
        int_theme_background[2]  = R.drawable.back3;
        int_theme_background[3]  = R.drawable.back4;
        int_theme_background[4]  = R.drawable.back5;
        int_theme_background[5]  = R.drawable.back6;
        int_theme_background[6]  = R.drawable.back7;
        int_theme_background[7]  = R.drawable.back8;
        int_theme_background[8]  = R.drawable.back9;
        int_theme_background[9]  = R.drawable.back2;
        int_theme_background[10] = R.drawable.back0;



        int_theme_background_color[0]=   R.color.colorTheme_1;
        int_theme_background_color[1]=   R.color.colorPrimary;
        int_theme_background_color[2]=   R.color.colorTheme_3;
        int_theme_background_color[3]=   R.color.colorTheme_4;
        int_theme_background_color[4]=   R.color.colorTheme_5;
        int_theme_background_color[5]=   R.color.colorTheme_6;
        int_theme_background_color[6]=   R.color.colorTheme_7;
        int_theme_background_color[7]=   R.color.colorTheme_8;
        int_theme_background_color[8]=   R.color.colorTheme_9;
        int_theme_background_color[9]=   R.color.colorTheme_2;
        int_theme_background_color[10]=   R.color.colorTheme_10;

        // Each stored value falls back to the field's current value, which is 0 on a fresh start.
        // A new install therefore opens with vibration on, day mode, theme 0 and a zero count.
        int_star                 = sp.getInt("star",int_star);
        int_vibration            = sp.getInt("vibration",int_vibration);
        // Must follow the read of int_vibration so the icon matches the stored setting.
        img_vib.setBackground(getResources().getDrawable(int_vibration_icon[int_vibration]));
        int_mode                 = sp.getInt("mode",int_mode);
        int_theme                = sp.getInt("theme",int_theme);
        
        
        int_dhikr                = sp.getInt("dhikr",int_dhikr);
        continueMode             = sp.getBoolean("continueMode",false);
        continueFileName         = sp.getString("continueFileName",null);


        // Rebuilds the continued entry from its stored text; any failure, including nothing being
        // stored, is ignored and leaves continueData null.
        try {
            continueData = new JSONObject(sp.getString("continueData",null));
        }catch (Exception ignored) {}


        welcome_ad_time          = sp.getLong("welcome_ad_time",0);

        Typeface myCustomFont = Typeface.createFromAsset(getAssets(),"fonts/digital.otf");
        tv_DhikrCount.setTypeface(myCustomFont);

        tv_DhikrCount_Back.setTypeface(myCustomFont);

        // Dividing by the user's font scale cancels system text scaling so the digits keep the
        // same visual size: with fontScale 1.3 the size set is 65 / 1.3 = 50 sp, which scaling
        // brings back to about 65.
        tv_DhikrCount.setTextSize(65/getResources().getConfiguration().fontScale);
        tv_DhikrCount_Back.setTextSize(65/getResources().getConfiguration().fontScale);



        btn_DhikrReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for confirmation only when there is something to reset; at 0 the button
                // does nothing.
                if (int_dhikr > 0) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                    builder.setMessage("Are You Sure To Reset Counter?")
                            .setTitle("Reset");
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // setReset also leaves continue mode, so the next Save asks for a new
                            // name.
                            setReset();
                        }
                    });
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
                
            }
        });

        btn_Dhikr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Vibration is on when int_vibration is 0.
                if (int_vibration == 0) {
                    Vibrator vibrator = (Vibrator) MainActivity.this.getSystemService(VIBRATOR_SERVICE);
                    vibrator.vibrate(100);
                }



                // Reads the count back from the display rather than trusting int_dhikr, then shows
                // and stores one more: text "7" becomes "8" and int_dhikr becomes 8.
                int_dhikr = Integer.parseInt(tv_DhikrCount.getText().toString());
                tv_DhikrCount.setText("" + (int_dhikr + 1));
                int_dhikr++;

            }
        });


        body.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A touch anywhere on the body counts the same way as the count button, but only
                // while the "touch" option is "true".
                if (appPrefs.getString("touch").equals("true")) {


                    if (int_vibration == 0) {
                        Vibrator vibrator = (Vibrator) MainActivity.this.getSystemService(VIBRATOR_SERVICE);
                        vibrator.vibrate(100);
                    }




                    int_dhikr = Integer.parseInt(tv_DhikrCount.getText().toString());
                    tv_DhikrCount.setText("" + (int_dhikr + 1));
                    int_dhikr++;

                }


            }
        });


        fab_star.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The star button only opens SettingActivity; int_star is never changed on this
                // screen.
                startActivity(new Intent(MainActivity.this, SettingActivity.class));
            }
        });

        btn_rl_sp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog();
                bottomSheetDialog.show(getSupportFragmentManager(), "ModalBottomSheet");
            }
        });


        fab_vibration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                
                 // Flips between 0 and 1; the new value is persisted only when setSP runs on pause
                 // or stop.
                 int_vibration = (int_vibration == 0)?1:0;

                if (int_vibration == 0) {

                    // These are the same drawables as int_vibration_icon[0] and [1].
                    img_vib.setBackground(getResources().getDrawable(R.drawable.ic_cell_phone_vibration));
                } else {

                    img_vib.setBackground(getResources().getDrawable(R.drawable.ic_smartphone));
                }


            }
        });




        fab_mode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Toggles between day (0) and night (1) and repaints at once through setMode.
                int_mode = (int_mode == 0)?1:0;
                setMode(int_mode);


            }
        });


        fab_theme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The theme changes only in day mode, because setMode paints fixed resources in
                // night mode.
                if (int_mode == 0) {

                    // Wraps after 9, so repeated taps give 8, 9, 0, 1; tapping never reaches index
                    // 10 of the theme arrays.
                    int_theme = (int_theme == 9) ? 0 : int_theme + 1;



                    // Same two assignments setMode makes for day mode, so the chosen theme
                    // survives the setMode call in a later onResume.
                    rl_BackPanel.setBackgroundResource(int_theme_background[int_theme]);
                    body.setBackgroundResource(int_theme_background_color[int_theme]);

                }


            }
        });

        btn_DhikrList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                // Opened for a result so that choosing an entry can put this screen into continue
                // mode.
                Intent intent = new Intent(MainActivity.this, Dhikrs.class);
                intent.putExtra("activity",activity);
                startActivityForResult(intent, continueRequestCode);

            }
        });



        btn_DhikrSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A zero count is never saved or used to update an entry.
                if (int_dhikr <= 0) {
                    Toast.makeText(MainActivity.this, "Your Dhikr count is not enough to save",Toast.LENGTH_SHORT).show();

                    return;
                }

                // In continue mode the count is written back into the stored JSON under the same
                // key, with no dialog or toast, and the displayed count is kept.
                if (continueMode) {
                    try {
                        continueData.put("dhikr_count", int_dhikr);
                        cache.setCache(continueFileName, continueData.toString());
                    } catch (Exception ignored) {}

                    return;
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                builder.setTitle("Add To List");

                View view = getLayoutInflater().inflate(R.layout.dialog_save, null);

                EditText et_DhikrName = view.findViewById(R.id.et_DhikrName);


                builder.setView(view)
                        .setPositiveButton("SAVE", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {


                                // An empty name saves nothing and shows a toast; the dialog still
                                // closes.
                                String name = et_DhikrName.getText().toString();
                                if (name.isEmpty()) {
                                    Toast.makeText(MainActivity.this, "Save failed due to Name is empty",Toast.LENGTH_SHORT).show();

                                } else {


                                    JSONObject obj = new JSONObject();
                                    try {

                                        obj.put("dhikr_name", name);
                                        obj.put("dhikr_count", int_dhikr);

                                        // The key is the current time in whole seconds, so
                                        // 1234567890123 ms gives "1234567890", and two saves
                                        // within the same second produce the same key.
                                        String cache_name = Long.valueOf(System.currentTimeMillis()/1000).toString();
                                        cache.setCache(cache_name, obj.toString());
                                        // After a successful save the counter restarts from 0.
                                        int_dhikr = 0;
                                        tv_DhikrCount.setText("" +int_dhikr);
                                        Toast.makeText(MainActivity.this, "Saved Successfully",Toast.LENGTH_SHORT).show();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }



                                }
                                    // Runs whether or not the save succeeded: one second after
                                    // SAVE is pressed the list opens, again for a result.
                                    Handler handler = new Handler();
                                    Runnable r = new Runnable() {
                                        public void run() {


                                            Intent intent = new Intent(MainActivity.this, Dhikrs.class);
                                            intent.putExtra("activity",activity);
                                            startActivityForResult(intent, continueRequestCode);

                                        }
                                    };

                                    handler.postDelayed(r, 1000);
                                
                            }
                        })
                        .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });


                // The keyboard is shown when the dialog appears and hidden when it closes by any
                // path, so it does not stay up over the counter.
                Dialog dialog = builder.create();
                final InputMethodManager input = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

                dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        input.showSoftInput(et_DhikrName, InputMethodManager.SHOW_IMPLICIT);

                    }
                });

                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        input.hideSoftInputFromWindow(et_DhikrName.getWindowToken(), 0);
                    }
                });

                dialog.show();

            }
        });

        btnPrayerTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(MainActivity.this, PrayActivityExtra.class);
                startActivity(in);
            }
        });
    }




    @Override
    protected void onResume() {
        super.onResume();

        // Reapplies colours and backgrounds each time the screen returns, which also covers a mode
        // or theme restored in onCreate.
        setMode(int_mode);


        // Refreshes the display from int_dhikr. After a Dhikrs result this shows the loaded
        // entry's count, because onActivityResult runs before onResume.
        tv_DhikrCount.setText(""+int_dhikr);

        // Sets the Save or Update label and the tooltip for the current continue state.
        setContinueButton();



    }
    
    

    @Override
    protected void onPause() {
        super.onPause();

        // Persists all state on every pause; onStop does the same again.
        setSP();
    }

    @Override
    protected void onStop() {
        super.onStop();

        setSP();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);



        if(requestCode == continueRequestCode){
            // A result code of 1 means an entry was chosen; other results leave the current count
            // untouched.
            if(resultCode == 1){
                // Set before loading, so continue mode stays on even if the extras or the cached
                // JSON cannot be read.
                continueMode = true;
                try{
                    Bundle extras = data.getExtras();

                    continueFileName = extras.getString("dhikr");
                    String string = new Cache(MainActivity.this).getCache(continueFileName);
                    continueData = new JSONObject(string);
                    // The count is fetched as a string and parsed, which accepts the number Save
                    // stored; a non-numeric value ends in the ignored catch.
                    int_dhikr = Integer.parseInt(continueData.getString("dhikr_count"));


                }catch (Exception ignored) {
                }
            }
        }


    }


    @Override
    public void onBackPressed() {
        // The activity is already finishing when the notification below is posted.
        super.onBackPressed();

        // A non-zero count leaves a notification that reopens this activity, and setSP on pause
        // and stop saves the count it will show.
        if (int_dhikr > 0) {
            Intent intent = new Intent(MainActivity.this,MainActivity.class);
            showNotification("Digital Lansalor Counter",
                    "Lansalor Count: "+int_dhikr+" - Tap To Continue",
                    intent);
        }
    }

    /**
     * Writes every persisted field in one synchronous commit, together with anything staged
     * earlier on editor such as show_counter; a null continueData is stored as a null string.
     */
    public void setSP() {
        editor.putInt("star",int_star);
        editor.putInt("vibration",int_vibration);
        editor.putInt("mode",int_mode);
        editor.putInt("theme",int_theme);

        editor.putInt("dhikr",int_dhikr);
        editor.putBoolean("continueMode", continueMode);
        editor.putString("continueFileName", continueFileName);
        editor.putString("continueData", continueData != null ? continueData.toString() : null);

        editor.commit();
    }

    /**
     * Clears both the count and the continue state; the cleared values reach storage on the next
     * setSP.
     */
    public void setReset() {

        int_dhikr = 0;
        tv_DhikrCount.setText(""+int_dhikr);

        continueMode = false;
        continueFileName = null;
        continueData = null;
        setContinueButton();

    }


    /**
     * mode must be 0 or 1, since it indexes the two-element colour arrays.
     */
    public void setMode(int mode) {

        // Sets the plain colours first; in day mode the body colour is then replaced by the
        // theme's resource.
        body.setBackgroundColor(getResources().getColor(int_body_color[mode]));
        rl_Screen.setBackgroundColor(getResources().getColor(int_screen[mode]));

        switch(mode) {
            case 0:
                rl_BackPanel.setBackgroundResource(int_theme_background[int_theme]);
                body.setBackgroundResource(int_theme_background_color[int_theme]);
                break;
            case 1:
                // Night mode always uses the index-2 panel drawable, whatever int_theme holds, and
                // keeps the night body colour.
                rl_BackPanel.setBackgroundResource(int_theme_background[2]);
                break;
        }

    }

    // tooltip with animation
    private void getContinueTooltip() {
        // Any exception, for example continueData being null or lacking dhikr_name, is swallowed
        // and no tooltip appears.
        try{
            // Tooltip with id 101, anchored above the screen panel. It appears after a 700 ms
            // delay and closes on a touch inside or outside it, or otherwise after 3000 ms.
            Tooltip.make(this,
                    new Tooltip.Builder(101)
                            .anchor(rl_Screen, Tooltip.Gravity.TOP)
                            .closePolicy(new Tooltip.ClosePolicy()
                                    .insidePolicy(true, false)
                                    .outsidePolicy(true, false), 3000 )

                            .activateDelay(1500)

                            .showDelay(700)
                            .text(String.format("continue "+continueData.getString("dhikr_name"),continueData.getString("dhikr_name")))

                            .maxWidth(650)
                            .withArrow(true)
                            .withOverlay(false)
                            .floatingAnimation(Tooltip.AnimationBuilder.DEFAULT)
                            .build()
            ).show();

        }catch (Exception ignored){

        }
    }

    /**
     * Called from onResume and setReset so that the Save button's label follows continueMode.
     */
    private void setContinueButton() {
        if (continueMode) {

            getContinueTooltip();
            // While in continue mode, tapping the count display shows the tooltip again.
            rl_Screen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getContinueTooltip();
                }
            });

            btn_DhikrSave.setText("Update");
        }else{
            btn_DhikrSave.setText("Save");
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Each time the window regains focus, such as after a dialog closes, the immersive flags
        // are applied again; failures are ignored.
        if (hasFocus){
            try {
                getWindow().getDecorView().setSystemUiVisibility(SystemUI.IMMERSIVE_FLAGS);
            }catch (Exception ignored){
            }
        }
    }

 /**
  * Posts a notification whose tap starts intent through a mutable PendingIntent with request code
  * 1.
  */
 public void showNotification(String title, String content, Intent intent) {

    PendingIntent pendingIntent = PendingIntent.getActivity(this, 1, intent, PendingIntent.FLAG_MUTABLE);
    NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

    // Channels exist from Android 8.0 on, and recreating the same channel id on each call is
    // allowed; on older versions NotificationCompat ignores the channel id.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        int importance = NotificationManager.IMPORTANCE_DEFAULT;

        NotificationChannel notificationChannel = new NotificationChannel(
                "my_channel_id_01",
                "My Notifications",
                importance);

        notificationChannel.setDescription("Channel description");
        notificationChannel.enableLights(true);

        notificationChannel.setLightColor(Color.RED);
        notificationChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
        notificationChannel.enableVibration(true);

        mNotificationManager.createNotificationChannel(notificationChannel);
    }

    Notification notification = new NotificationCompat.Builder(this, "my_channel_id_01")
            .setContentTitle(title)
            .setContentText(content)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_mosque))
            .build();

    // Uses the fixed id 1, so a later notification replaces the earlier one instead of stacking.
    mNotificationManager.notify(1, notification);
}



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // While the volume option is "true", the volume keys count and are reported as handled.
        // Every other key, Back included, gets the default handling.
        if (appPrefs.getString("volume").equals("true")
                && (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP)) {
            // Volume down never takes the count below 0; at 0 the key is still consumed and
            // nothing changes.
            if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                if (int_dhikr > 0) {

                    if (int_vibration == 0) {
                        Vibrator vibrator = (Vibrator) MainActivity.this.getSystemService(VIBRATOR_SERVICE);
                        vibrator.vibrate(100);
                    }

                    // Same read-from-display step as counting up: "5" becomes "4".
                    int_dhikr = Integer.parseInt(tv_DhikrCount.getText().toString());
                    tv_DhikrCount.setText("" + (int_dhikr - 1));
                    int_dhikr--;

                }
            }

            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                if (int_vibration == 0) {
                    Vibrator vibrator = (Vibrator) MainActivity.this.getSystemService(VIBRATOR_SERVICE);
                    vibrator.vibrate(100);
                }

                int_dhikr = Integer.parseInt(tv_DhikrCount.getText().toString());
                tv_DhikrCount.setText("" + (int_dhikr + 1));
                int_dhikr++;

            }
            return true;
        }else {
            return super.onKeyDown(keyCode, event);
        }

    }


}
