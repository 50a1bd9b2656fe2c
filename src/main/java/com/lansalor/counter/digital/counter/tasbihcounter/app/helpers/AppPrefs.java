package com.lansalor.counter.digital.counter.tasbihcounter.app.helpers;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String settings of the app ("start", "purchase", "touch", "volume", ...). A key that was never
 * saved reads as "".
 */
public class AppPrefs {
    private final SharedPreferences prefs;

    public AppPrefs(Context context) {
        prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public void saveString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
