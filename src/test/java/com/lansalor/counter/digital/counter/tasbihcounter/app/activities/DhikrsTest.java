/*
 * Drives the saved-entries list from the counter. Each test starts from a counter whose list
 * button was clicked, reuses the intent that click started, and writes entries straight to the
 * files Cache reads. The last test carries a picked row's result back to the counter, then follows
 * its update mode through one count, a save over the same entry and a reset.
 */
package com.lansalor.counter.digital.counter.tasbihcounter.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.lansalor.counter.digital.counter.tasbihcounter.R;
import com.lansalor.counter.digital.counter.tasbihcounter.app.helpers.AppPrefs;
import com.lansalor.counter.digital.counter.tasbihcounter.app.helpers.Cache;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DhikrsTest {
    private ActivityController<MainActivity> main;
    /**
     * The exact intent the counter started, so Dhikrs is built with its extras and receiveResult
     * can match it to the pending request.
     */
    private Intent listIntent;

    @Before
    public void openListFromCounter() {
        // A saved "start" value keeps the first-launch support sheet from opening over the
        // counter.
        new AppPrefs(RuntimeEnvironment.getApplication()).saveString("start", "show");
        main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.btn_DhikrList).performClick();
        // Robolectric records the start instead of launching, so each test creates the list
        // itself.
        listIntent = shadowOf(main.get()).getNextStartedActivityForResult().intent;
    }

    private void save(String cacheName, String name, int count, long modified) throws Exception {
        Cache cache = new Cache(RuntimeEnvironment.getApplication());
        cache.setCache(cacheName, new JSONObject().put("dhikr_name", name).put("dhikr_count", count).toString());
        // Same path Cache uses, folder plus name plus ".json"; the modified time is set after
        // writing because the write itself would reset it.
        new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), cacheName + ".json").setLastModified(modified);
    }

    private RecyclerView openList(ActivityController<Dhikrs> list) {
        RecyclerView rows = list.setup().get().findViewById(R.id.rv_Dhikrs);
        // Robolectric does not lay views out by itself; without a measure and layout no row is
        // bound and findViewHolderForAdapterPosition returns null.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        return rows;
    }

    private static String row(RecyclerView rows, int position) {
        View row = rows.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(R.id.tv_DhikrName)).getText() + "=" + ((TextView) row.findViewById(R.id.tv_DhikrCount)).getText();
    }

    @Test
    public void emptyListShowsTheEmptyText() {
        Dhikrs list = Robolectric.buildActivity(Dhikrs.class, listIntent).setup().get();

        // With no saved files the list is hidden and the empty text replaces it.
        assertEquals(View.GONE, list.findViewById(R.id.rv_Dhikrs).getVisibility());
        assertEquals(View.VISIBLE, list.findViewById(R.id.tv_DhikrNull).getVisibility());
    }

    @Test
    public void rowsShowNameAndCountNewestFirst() throws Exception {
        // Cache names and modified times rise together here, so the expected order, highest first,
        // does not show which of the two the list sorts by.
        save("1700000000", "Subhan Allah", 33, 1_700_000_000_000L);
        save("1700000100", "Alhamdulillah", 34, 1_700_000_100_000L);
        save("1700000050", "Allahu Akbar", 99, 1_700_000_050_000L);

        RecyclerView rows = openList(Robolectric.buildActivity(Dhikrs.class, listIntent));

        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("Alhamdulillah=34", row(rows, 0));
        assertEquals("Allahu Akbar=99", row(rows, 1));
        assertEquals("Subhan Allah=33", row(rows, 2));
    }

    @Test
    public void toolbarBackArrowClosesTheList() {
        Dhikrs list = Robolectric.buildActivity(Dhikrs.class, listIntent).setup().get();
        Toolbar toolbar = list.findViewById(R.id.toolbar);

        // The back arrow is the toolbar's navigation ImageButton, found by type rather than by id.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(list.isFinishing());
    }

    @Test
    public void pickedRowIsContinuedAndUpdatedOnTheCounter() throws Exception {
        save("1700000000", "Subhan Allah", 33, 1_700_000_000_000L);
        ActivityController<Dhikrs> listController = Robolectric.buildActivity(Dhikrs.class, listIntent);
        RecyclerView rows = openList(listController);
        // Pausing the counter mirrors it sitting behind the list, so the later resume runs as it
        // would on a device.
        main.pause();
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Dhikrs list = listController.get();
        assertTrue(list.isFinishing());
        assertEquals("1700000000", shadowOf(list).getResultIntent().getStringExtra("dhikr"));

        MainActivity counter = main.get();
        // Hands the list's result code 1 and its intent to the counter's onActivityResult.
        shadowOf(counter).receiveResult(listIntent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        main.resume();
        // Advances the main looper clock by 700 ms so that work the counter posts with a delay
        // after the result has run before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        TextView count = counter.findViewById(R.id.tv_DhikrCount);
        TextView save = counter.findViewById(R.id.btn_DhikrSave);
        assertEquals("33", count.getText().toString());
        assertEquals("Update", save.getText().toString());
        assertTrue(shows(counter.findViewById(android.R.id.content), "continue Subhan Allah"));

        // One tap takes 33 to 34; saving in update mode rewrites the same cache name and keeps the
        // name.
        counter.findViewById(R.id.btn_Dhikr).performClick();
        save.performClick();
        JSONObject entry = new JSONObject(new Cache(counter).getCache("1700000000"));
        assertEquals(34, entry.getInt("dhikr_count"));
        assertEquals("Subhan Allah", entry.getString("dhikr_name"));

        counter.findViewById(R.id.btn_DhikrReset).performClick();
        // Confirming the reset leaves update mode, so the button reads Save again.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Save", save.getText().toString());
    }

    /**
     * Depth-first search for a TextView that is shown, meaning it and every ancestor are visible,
     * and that holds exactly the text.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView) {
            return view.isShown() && text.contentEquals(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
