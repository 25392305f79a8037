/*
 * Opens the dialogs behind each row of the main list, checks what they list and presses their
 * buttons. Each press waits for the rescan that follows a clean before counts are compared. Rows 7
 * and up open other apps, and a missing app or handler is reported with a toast naming it.
 */
package cn.com.prinerex.supercleanhistory;

import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.CallLog.Calls;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lishihenjispaigiwpq.xwd.R;

import java.util.GregorianCalendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HistoryDialogsTest {

    @Before
    public void setUp() {
        AppHarness.registerDevice();
    }

    private static AlertDialog tapRow(MainActivity activity, int row) {
        // A null view is enough here, because the list's click listener works from the row
        // position.
        activity.cleanListView.performItemClick(null, row, row);
        AppHarness.idleUntil(() -> true);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void press(MainActivity activity, AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Cleaning ends with a rescan, so this waits until it finishes before the test reads rows
        // or counts.
        AppHarness.awaitScan(activity);
    }

    private static String firstEntry(AlertDialog dialog, int viewId) {
        ListView list = dialog.getListView();
        // Builds the first entry's view straight from the dialog's adapter, so the dialog list
        // need not be laid out.
        View row = list.getAdapter().getView(0, null, list);
        return ((TextView) row.findViewById(viewId)).getText().toString();
    }

    @Test
    public void eachCallDialogListsItsTypeAndItsButtonClearsIt() {
        // The time is built in the default time zone, so the expected text below matches whatever
        // zone the test runs in.
        long afternoon = new GregorianCalendar(2026, 0, 5, 14, 5, 0).getTimeInMillis();
        AppHarness.addCall("5551", Calls.INCOMING_TYPE, afternoon);
        AppHarness.addCall("5552", Calls.OUTGOING_TYPE, afternoon);
        AppHarness.addCall("5553", Calls.MISSED_TYPE, afternoon);
        MainActivity activity = AppHarness.startMain();

        for (int row = 3; row <= 5; row++) {
            AlertDialog dialog = tapRow(activity, row);
            assertEquals(1, dialog.getListView().getCount());
            // Row 3 holds number 5551, row 4 holds 5552 and row 5 holds 5553; each number was
            // added with the call type that equals row minus 2.
            assertEquals("555" + (row - 2), firstEntry(dialog, R.id.tv_item_call_name).trim());
            assertEquals("2026-01-05 14:05:00", firstEntry(dialog, R.id.tv_item_call_time));
            press(activity, dialog, BUTTON_POSITIVE);
            // Each press removes one call: 2 remain after row 3, 1 after row 4 and 0 after row 5.
            assertEquals(5 - row, AppHarness.rows(Calls.CONTENT_URI, null));
            assertEquals(0, AppHarness.rows(Calls.CONTENT_URI, "type=" + (row - 2)));
            assertEquals("0", AppHarness.rowCount(activity, row));
        }
        assertEquals(activity.getString(R.string.his_clean_over), activity.statusText.getText().toString());
    }

    @Test
    public void clearCallLogButtonClearsEveryType() {
        AppHarness.addCall("5551", Calls.INCOMING_TYPE, 1000L);
        AppHarness.addCall("5552", Calls.OUTGOING_TYPE, 2000L);
        AppHarness.addCall("5553", Calls.MISSED_TYPE, 3000L);
        MainActivity activity = AppHarness.startMain();

        // The neutral button on any call dialog clears all three types, not only the row's own.
        press(activity, tapRow(activity, 4), BUTTON_NEUTRAL);

        assertEquals(0, AppHarness.rows(Calls.CONTENT_URI, null));
        assertEquals("0", AppHarness.rowCount(activity, 3));
        assertEquals("0", AppHarness.rowCount(activity, 5));
    }

    @Test
    public void clipboardDialogShowsTheLatestTextAndClearsIt() {
        AppHarness.setClipboard("old text");
        MainActivity activity = AppHarness.startMain();
        // Dismissing the dialog keeps it, so without refreshCleanList's removeDialog(1) the old
        // text would show again.
        tapRow(activity, 1).dismiss();
        AppHarness.setClipboard("secret text");
        AppHarness.refresh(activity);
        AlertDialog dialog = tapRow(activity, 1);
        assertEquals("secret text", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        press(activity, dialog, BUTTON_POSITIVE);

        // Cleaning the clipboard also resets the stored text to "".
        assertEquals("", activity.clipboardText);
        assertEquals("0", AppHarness.rowCount(activity, 1));
    }

    @Test
    public void cacheDialogListsAppsAndFreesTheirCache() {
        // Example: 2 * 1024 * 1024 = 2097152 bytes of cache in one extra package.
        AppHarness.addCachedPackage("com.example.big", 2L * 1024 * 1024);
        MainActivity activity = AppHarness.startMain();
        AlertDialog dialog = tapRow(activity, 2);
        assertEquals("com.example.big", firstEntry(dialog, R.id.tv_item_cache_name));

        press(activity, dialog, BUTTON_POSITIVE);

        // Once the cache is freed, row 2 shows a zero size formatted the same way buildCleanItems
        // formats it.
        assertEquals(Formatter.formatFileSize(activity, 0), AppHarness.rowCount(activity, 2));
    }

    @Test
    public void emptyRowSaysNoRecordAndLongPressOpensTheList() {
        AppHarness.addHistory("News", "http://news.example");
        MainActivity activity = AppHarness.startMain();

        // Row 5 has no missed calls here, so tapping it shows the no-record toast instead of a
        // dialog.
        tapRow(activity, 5);
        assertEquals(activity.getString(R.string.his_norecord), ShadowToast.getTextOfLatestToast());

        ListView list = activity.cleanListView;
        // A long press on row 0 opens the history list directly.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("http://news.example", firstEntry(dialog, R.id.tv_item_systembrowser_history_url));
        // The history dialog sets no positive button, so that button is hidden.
        assertEquals(View.GONE, dialog.getButton(BUTTON_POSITIVE).getVisibility());
    }

    @Test
    public void appRowsOpenInstalledAppsOrSayNotInstalled() {
        ComponentName gmail = new ComponentName("com.google.android.gm", "com.google.android.gm.Main");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // Registers a launcher activity so getLaunchIntentForPackage finds one for the row 7
        // package.
        packages.addActivityIfNotPresent(gmail);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(gmail, launcher);
        MainActivity activity = AppHarness.startMain();

        tapRow(activity, 7);
        assertEquals(gmail, shadowOf(activity).getNextStartedActivity().getComponent());
        // Row 8's package was never installed, so the toast joins the not-installed text and the
        // app's name.
        tapRow(activity, 8);
        assertEquals(activity.getString(R.string.his_not_install) + " " + activity.getString(R.string.his_gmap),
                ShadowToast.getTextOfLatestToast());
        // Row 12 fails because nothing in the test environment handles the downloads intent.
        tapRow(activity, 12);
        assertEquals(activity.getString(R.string.his_not_install) + " " + activity.getString(R.string.his_download_module),
                ShadowToast.getTextOfLatestToast());
    }
}
