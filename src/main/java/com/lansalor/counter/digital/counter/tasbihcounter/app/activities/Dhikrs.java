/*
 * Lists the saved dhikr files in the app's external files directory, newest first, or shows an
 * empty-state text when there are none. onCreate hides the system UI, sets up the toolbar so its
 * navigation icon closes the screen, then reads and sorts the files and gives their names to
 * DhikrsAdapter in a RecyclerView. Each name is the file name with ".json" removed. The immersive
 * flags are set again each time the window regains focus.
 */
package com.lansalor.counter.digital.counter.tasbihcounter.app.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lansalor.counter.digital.counter.tasbihcounter.R;
import com.lansalor.counter.digital.counter.tasbihcounter.app.adapters.DhikrsAdapter;
import com.lansalor.counter.digital.counter.tasbihcounter.app.helpers.SystemUI;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

public class Dhikrs extends AppCompatActivity {
    private boolean activity;
    private DhikrsAdapter dhikrsAdapter;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView recyclerView;
    RecyclerView rv_Dhikrs;
    TextView tv_DhikrNull;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new SystemUI(this).hideSystemUI();
        setContentView(R.layout.a_dhikrs);
        Bundle extras = getIntent().getExtras();
        this.activity = extras.getBoolean("activity");
        this.rv_Dhikrs = findViewById(R.id.rv_Dhikrs);
        this.tv_DhikrNull = findViewById(R.id.tv_DhikrNull);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dhikrs.this.finish();
            }
        });
        // listFiles returns null when the path is not a readable directory; the null check below
        // treats that like an empty folder.
        File directory = new File("" + getExternalFilesDir(null));
        File[] files = directory.listFiles();
        if (files != null && files.length > 0) {
            this.rv_Dhikrs.setVisibility(View.VISIBLE);
            this.tv_DhikrNull.setVisibility(View.GONE);
            // Newest files first
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File first, File second) {
                    // Compares the long timestamps directly instead of subtracting them, because
                    // casting a long difference to int could overflow and flip the sign; for
                    // example, times 2000 and 1000 return -1, so the file changed at 2000 sorts
                    // first.
                    if (first.lastModified() > second.lastModified()) {
                        return -1;
                    }
                    if (first.lastModified() < second.lastModified()) {
                        return 1;
                    }
                    return 0;
                }
            });
            String[] dhikrNames = new String[files.length];
            for (int i = 0; i < dhikrNames.length; i++) {
                // Index i here matches files[i] in the sorted order, so "Morning.json" becomes
                // "Morning"; replace removes every ".json" in the name, not only a trailing one.
                dhikrNames[i] = files[i].getName().replace(".json", "");
            }
            this.layoutManager = new LinearLayoutManager(this);
            this.rv_Dhikrs.setLayoutManager(this.layoutManager);
            this.dhikrsAdapter = new DhikrsAdapter(dhikrNames, this, this);
            this.rv_Dhikrs.setAdapter(this.dhikrsAdapter);
            // Returning here skips the empty-state branch, which runs only when there are no files
            // or listFiles returned null.
            return;
        }
        this.rv_Dhikrs.setVisibility(View.GONE);
        this.tv_DhikrNull.setVisibility(View.VISIBLE);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            try {
                // Restores immersive mode after dialogs or other windows take focus; any exception
                // thrown while setting the flags is caught and ignored.
                getWindow().getDecorView().setSystemUiVisibility(SystemUI.IMMERSIVE_FLAGS);
            } catch (Exception ex) {
            }
        }
    }
}
