/*
 * Launches whatever activity the package's launch intent names, with fresh preferences. It then
 * prints the texts of that screen and of the support sheet, and checks that the count reads 0
 * while the sheet's dialog is showing.
 */
package com.lansalor.counter.digital.counter.tasbihcounter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a launcher does (the package's launch intent) and prints what its screen
 * shows: README's start command runs this class alone.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    @Test
    public void launcherOpensCounterAtZeroWithSupportSheet() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class comes from the launcher entry, so a change of launcher activity is followed
        // without editing this code.
        Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // The cast to FragmentActivity is needed because the sheet is looked up through the
        // support fragment manager.
        FragmentActivity activity = (FragmentActivity) Robolectric.buildActivity(type, launch).setup().get();
        // Nothing saves a "start" preference here, so the launch counts as a first one and the
        // sheet must exist under this tag.
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ModalBottomSheet");

        System.out.println("Screen " + type.getSimpleName() + ": " + texts(activity.getWindow().getDecorView()));
        System.out.println("Support sheet: " + texts(sheet.requireView()));

        assertEquals("0", ((TextView) activity.findViewById(R.id.tv_DhikrCount)).getText().toString());
        assertTrue(sheet.getDialog().isShowing());
    }

    /**
     * Searches depth-first; any TextView, buttons included, prints as its text in brackets and is
     * not searched further.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return "[" + ((TextView) view).getText() + "] ";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
