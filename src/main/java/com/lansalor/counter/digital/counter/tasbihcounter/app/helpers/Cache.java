package com.lansalor.counter.digital.counter.tasbihcounter.app.helpers;

import android.content.Context;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Saved list entries, one file NAME.json each in the app's external files folder, which the
 * Dhikrs screen lists.
 */
public class Cache {
    private final Context context;

    public Cache(Context context) {
        this.context = context;
    }

    private File file(String name) {
        return new File(context.getExternalFilesDir(null), name + ".json");
    }

    public void setCache(String name, String content) {
        try (FileOutputStream out = new FileOutputStream(file(name))) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The entry's content, or "" when it can't be read.
     */
    public String getCache(String name) {
        File file = file(name);
        byte[] data = new byte[(int) file.length()];
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            in.readFully(data);
        } catch (IOException e) {
            return "";
        }
        return new String(data, StandardCharsets.UTF_8);
    }
}
