/*
 * Hides both system bars by setting one fixed flag set on an activity's decor view.
 */
package com.lansalor.counter.digital.counter.tasbihcounter.app.helpers;

import android.app.Activity;
import android.view.View;

/**
 * Immersive full screen: hides the status and navigation bars until the user swipes.
 */
public class SystemUI {
    /**
     * The LAYOUT flags lay content out as if the bars were absent, so it does not shift when a
     * swipe briefly shows them.
     */
    public static final int IMMERSIVE_FLAGS = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    private final Activity activity;

    public SystemUI(Activity activity) {
        this.activity = activity;
    }

    public void hideSystemUI() {
        activity.getWindow().getDecorView().setSystemUiVisibility(IMMERSIVE_FLAGS);
    }
}
