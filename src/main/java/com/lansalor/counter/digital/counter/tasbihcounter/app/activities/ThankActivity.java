/*
 * Shows a thank-you screen whose single button returns to MainActivity.
 */
package com.lansalor.counter.digital.counter.tasbihcounter.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.button.MaterialButton;
import com.lansalor.counter.digital.counter.tasbihcounter.R;

public class ThankActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thank);

        MaterialButton btn_done = findViewById(R.id.btn_done_thank);

        btn_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ThankActivity.this, MainActivity.class);
                startActivity(intent);
                // finish removes this screen from the back stack, so pressing Back in MainActivity
                // does not return here.
                finish();
            }
        });
    }
}
