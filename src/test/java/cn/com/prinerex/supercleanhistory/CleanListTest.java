/*
 * Checks the main list's check boxes, select-all and one-key cleaning against real content in the
 * registered providers. Each test starts MainActivity through AppHarness and waits for a scan
 * before reading rows. Check states are read both from the row views and from isItemChecked, so
 * the saved preferences and the screen are verified to agree.
 */
package cn.com.prinerex.supercleanhistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.provider.Browser;
import android.provider.CallLog.Calls;
import android.widget.CheckBox;
import android.widget.ListView;

import com.lishihenjispaigiwpq.xwd.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class CleanListTest {

    @Before
    public void setUp() {
        // Registers the providers before any activity starts, since onCreate scans immediately.
        AppHarness.registerDevice();
    }

    private static CheckBox rowCheck(MainActivity activity, int row) {
        ListView list = activity.cleanListView;
        // Works only for rows currently on screen; getChildAt returns null otherwise.
        return list.getChildAt(row - list.getFirstVisiblePosition()).findViewById(R.id.cb_clean_item_status);
    }

    @Test
    public void rowCheckStateSurvivesRescanAndRestart() {
        MainActivity activity = AppHarness.startMain();
        // Row 2 starts checked by default, so this click unchecks it and saves false.
        rowCheck(activity, 2).performClick();
        AppHarness.refresh(activity);

        // After the rescan rebuilds the rows from preferences, row 2 stays unchecked while row 3
        // keeps its default.
        assertFalse(rowCheck(activity, 2).isChecked());
        assertTrue(rowCheck(activity, 3).isChecked());
        // A second activity reads the same preference file, so the state survives a restart.
        assertFalse(rowCheck(AppHarness.startMain(), 2).isChecked());
    }

    @Test
    public void selectAllChecksAndUnchecksTheCheckableRows() {
        MainActivity activity = AppHarness.startMain();
        // Unchecking row 4 first makes the rows mixed, so select-all has to check every row and
        // not just toggle it.
        rowCheck(activity, 4).performClick();
        CheckBox selectAll = activity.findViewById(R.id.cb_select_all);

        selectAll.performClick();
        // A condition of () -> true just drains the main looper once.
        AppHarness.idleUntil(() -> true);
        for (int row = 0; row <= 6; row++) {
            assertTrue(rowCheck(activity, row).isChecked());
            assertTrue(activity.isItemChecked(row));
        }
        // Row 7 lies past the seven checkable rows and is never checked.
        assertFalse(rowCheck(activity, 7).isChecked());

        selectAll.performClick();
        AppHarness.idleUntil(() -> true);
        for (int row = 0; row <= 6; row++) {
            assertFalse(rowCheck(activity, row).isChecked());
            assertFalse(activity.isItemChecked(row));
        }
    }

    @Test
    @Config(qualifiers = "land")
    public void selectAllDuringTheFirstScanAndWithRowsOffScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        CheckBox selectAll = activity.findViewById(R.id.cb_select_all);
        selectAll.performClick();
        // Two clicks during the first scan check and then uncheck everything, including rows that
        // are not yet laid out.
        selectAll.performClick();
        AppHarness.awaitScan(activity);
        ListView list = activity.cleanListView;
        // Row 6 must still be off screen for the preference check below to mean anything.
        assertTrue(list.getLastVisiblePosition() < 6);
        assertFalse(activity.isItemChecked(6));

        // Scrolling to row 2 puts rows 0 and 1 off screen above, so select-all now has hidden rows
        // on both sides.
        list.setSelection(2);
        AppHarness.idleUntil(() -> true);
        selectAll.performClick();
        AppHarness.idleUntil(() -> true);
        for (int row = 0; row <= 6; row++) {
            assertTrue(activity.isItemChecked(row));
        }
        list.setSelection(6);
        AppHarness.idleUntil(() -> true);
        // When row 6 scrolls into view, its check box shows the saved state.
        assertTrue(rowCheck(activity, 6).isChecked());
    }

    @Test
    public void oneKeyCleanCleansTheCheckedRowsOnly() {
        AppHarness.addHistory("News", "http://news.example");
        ContentValues bookmark = new ContentValues();
        bookmark.put("title", "Kept");
        // A row with bookmark = 1 is a saved bookmark, which the scan leaves out and cleaning
        // leaves in place.
        bookmark.put("bookmark", 1);
        AppHarness.resolver().insert(Browser.BOOKMARKS_URI, bookmark);
        ContentValues search = new ContentValues();
        search.put("search", "weather");
        AppHarness.resolver().insert(Browser.SEARCHES_URI, search);
        AppHarness.addCall("5551", Calls.INCOMING_TYPE, 1000L);
        AppHarness.addCall("5552", Calls.OUTGOING_TYPE, 2000L);
        AppHarness.setClipboard("secret");
        MainActivity activity = AppHarness.startMain();
        // Unchecks row 4, so the outgoing call must survive the one-key clean.
        rowCheck(activity, 4).performClick();

        activity.cleanItIcon.performClick();
        AppHarness.awaitScan(activity);

        // Only the bookmark row is left once history has been cleaned.
        assertEquals(1, AppHarness.rows(Browser.BOOKMARKS_URI, null));
        assertEquals(0, AppHarness.rows(Browser.SEARCHES_URI, null));
        assertEquals(0, AppHarness.rows(Calls.CONTENT_URI, "type=1"));
        // Type 1 calls are gone and the one type 2 call remains, because its row was unchecked.
        assertEquals(1, AppHarness.rows(Calls.CONTENT_URI, "type=2"));
        assertEquals("0", AppHarness.rowCount(activity, 0));
        assertEquals("0", AppHarness.rowCount(activity, 1));
        // Row 4 still counts its one call after the rescan.
        assertEquals("1", AppHarness.rowCount(activity, 4));
        assertEquals(activity.getString(R.string.his_clean_over), activity.statusText.getText().toString());
        assertEquals(R.drawable.mm_title_lefticon_empty,
                shadowOf(activity.titleIcon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void refreshRescansChangedData() {
        MainActivity activity = AppHarness.startMain();
        // The call is added after the first scan, so only the refresh can count it.
        AppHarness.addCall("5553", Calls.MISSED_TYPE, 1000L);

        AppHarness.refresh(activity);

        assertEquals("1", AppHarness.rowCount(activity, 5));
        assertEquals(activity.getString(R.string.scanover), activity.statusText.getText().toString());
    }
}
