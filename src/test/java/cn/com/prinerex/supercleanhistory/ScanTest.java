/*
 * Launches MainActivity on a device seeded through AppHarness with calls, history, clipboard text
 * and a cached package, then checks the scan result shown in the list and whether the notification
 * service was started.
 */
package cn.com.prinerex.supercleanhistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.provider.CallLog.Calls;
import android.text.format.Formatter;

import com.lishihenjispaigiwpq.xwd.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    @Before
    public void setUp() {
        AppHarness.registerDevice();
    }

    @Test
    public void startScansEveryCategoryAndShowsItsCount() {
        AppHarness.addCall("5551", Calls.INCOMING_TYPE, 1000L);
        AppHarness.addCall("5552", Calls.OUTGOING_TYPE, 2000L);
        AppHarness.addCall("5553", Calls.OUTGOING_TYPE, 3000L);
        AppHarness.addCall("5554", Calls.MISSED_TYPE, 4000L);
        AppHarness.addHistory("News", "http://news.example");
        AppHarness.setClipboard("secret");
        AppHarness.addCachedPackage("com.example.big", 3L * 1024 * 1024);

        MainActivity activity = AppHarness.startMain();

        assertEquals(activity.getString(R.string.scanover), activity.statusText.getText().toString());
        // The list holds 13 rows, although the counts checked here cover only the first six.
        assertEquals(13, activity.cleanListView.getAdapter().getCount());
        assertEquals("Browser history", AppHarness.rowText(activity, 0, R.id.tv_clean_item_name));
        assertEquals("1", AppHarness.rowCount(activity, 0));
        assertEquals("6", AppHarness.rowCount(activity, 1));
        // Row 2 shows a byte size rather than a number, so the expected text comes from the same
        // Formatter call with the activity as context.
        assertEquals(Formatter.formatFileSize(activity, 3L * 1024 * 1024), AppHarness.rowCount(activity, 2));
        // Rows 3 to 5 read 1, 2 and 1, matching the one incoming, two outgoing and one missed call
        // added above.
        assertEquals("1", AppHarness.rowCount(activity, 3));
        assertEquals("2", AppHarness.rowCount(activity, 4));
        assertEquals("1", AppHarness.rowCount(activity, 5));
        assertEquals(NotifyingService.class.getName(),
                shadowOf(activity).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void startLeavesTheServiceOffWhenNotificationsAreOff() {
        AppHarness.setNotifyMode(-1);
        MainActivity activity = AppHarness.startMain();
        // With mode -1, opening the activity must leave the start queue empty.
        assertNull(shadowOf(activity).getNextStartedService());
    }
}
