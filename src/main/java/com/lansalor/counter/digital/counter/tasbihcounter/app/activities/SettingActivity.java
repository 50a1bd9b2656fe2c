/*
 * Settings screen whose state lives in AppPrefs as strings. "purchase" decides whether the
 * purchase panel or the thank-you panel shows, and "touch" and "volume" hold "true" or "false" for
 * two switches. The switches are set from the stored values before their listeners are attached,
 * and every later toggle writes the new value straight back. Three buttons open the purchase
 * bottom sheet, a rate dialog leading to the store page, and a share chooser carrying a store
 * link.
 */
package com.lansalor.counter.digital.counter.tasbihcounter.app.activities;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.lansalor.counter.digital.counter.tasbihcounter.R;
import com.lansalor.counter.digital.counter.tasbihcounter.app.helpers.AppPrefs;
import com.lansalor.counter.digital.counter.tasbihcounter.app.helpers.BottomSheetDialog;

public class SettingActivity extends AppCompatActivity {
    /**
     * Created in onCreate and used by the switch listeners to save changes.
     */
    private AppPrefs appPrefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        appPrefs = new AppPrefs(SettingActivity.this);
        MaterialButton btn_continue_purchase = findViewById(R.id.btn_continue_purchase);
        MaterialButton btn_rate_app = findViewById(R.id.btn_rate_app);
        MaterialButton btn_share_app = findViewById(R.id.btn_share_app);
        RelativeLayout relative_continue_purchase = findViewById(R.id.relative_continue_purchase);
        RelativeLayout relative_thank_purchase = findViewById(R.id.relative_thank_purchase);

        SwitchMaterial chk_touch = findViewById(R.id.chk_touch);
        SwitchMaterial chk_volume = findViewById(R.id.chk_volume);
        // Only the exact value "purchased" shows the thank-you panel; any other stored value shows
        // the purchase button.
        if (appPrefs.getString("purchase").equals("purchased")) {
            relative_continue_purchase.setVisibility(View.GONE);
            relative_thank_purchase.setVisibility(View.VISIBLE);
        } else {
            relative_thank_purchase.setVisibility(View.GONE);
            relative_continue_purchase.setVisibility(View.VISIBLE);

        }

        // Any stored value other than "true" leaves the switch off; the volume switch below
        // follows the same rule.
        if (appPrefs.getString("touch").equals("true")) {
            chk_touch.setChecked(true);
        } else {
            chk_touch.setChecked(false);
        }

        if (appPrefs.getString("volume").equals("true")) {
            chk_volume.setChecked(true);
        } else {
            chk_volume.setChecked(false);
        }

        // Listeners are attached after the setChecked calls above, so restoring the saved state
        // does not write it back.
        chk_touch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    appPrefs.saveString("touch", "true");
                } else {
                    appPrefs.saveString("touch", "false");
                }
            }


        });

        chk_volume.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    appPrefs.saveString("volume", "true");
                } else {
                    appPrefs.saveString("volume", "false");
                }
            }


        });
        btn_continue_purchase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BottomSheetDialog fragment = new BottomSheetDialog();
                // The tag names this sheet in the support fragment manager.
                fragment.show(getSupportFragmentManager(), "ModalBottomSheet");
            }
        });

        btn_rate_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(SettingActivity.this);

                // Setting Dialog Message and Title
                builder.setMessage("Please support us by giving rate on Play store.")
                        .setTitle("Did you Like The APP?");
                // The positive button opens the store page; the negative one only closes the
                // dialog.
                builder.setPositiveButton("Rate App", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        Intent i = new Intent(Intent.ACTION_VIEW);
                        // The market scheme is handled by the Play Store app. Without it the page
                        // opens on the web.
                        i.setData(Uri.parse("market://details?id=com.lansalor.counter.digital.counter.tasbihcounter"));
                        try {
                            startActivity(i);
                        } catch (ActivityNotFoundException e) {
                            // The same Intent is reused with only its data switched to the web
                            // address.
                            i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.lansalor.counter.digital.counter.tasbihcounter"));
                            startActivity(i);
                        }

                    }
                });

                builder.setNegativeButton("NOT NOW", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });


                AlertDialog alertDialog = builder.create();
                // Showing Alert Dialog
                alertDialog.show();
            }
        });

        btn_share_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Any failure to build or start the share intent is swallowed, so the tap then
                // does nothing.
                try {
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.putExtra(Intent.EXTRA_SUBJECT, "Digital Lansalor Counter");
                    String sAux = "\nLet me recommend you this application\n\n";
                    sAux = sAux + "https://play.google.com/store/apps/details?id=com.lansalor.counter.digital.counter.tasbihcounter";
                    i.putExtra(Intent.EXTRA_TEXT, sAux);
                    // createChooser lets the user pick the target app each time instead of a saved
                    // default.
                    startActivity(Intent.createChooser(i, "choose one"));
                } catch (Exception e) {
                }
            }
        });
    }
}
