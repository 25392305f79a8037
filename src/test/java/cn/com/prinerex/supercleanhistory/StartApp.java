package cn.com.prinerex.supercleanhistory;

import android.widget.CheckBox;
import android.widget.ListView;

import com.lishihenjispaigiwpq.xwd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start (README): launches MainActivity with the device stand-ins, waits for the scan
 * and prints what the screen shows. Left out of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        AppHarness.registerDevice();
        MainActivity activity = AppHarness.startMain();
        ListView list = activity.cleanListView;
        System.out.println("status: " + activity.statusText.getText());
        for (int row = 0; row < list.getAdapter().getCount(); row++) {
            // A ListView keeps child views only for visible rows, so setSelection and idling first
            // bring this row on screen.
            list.setSelection(row);
            AppHarness.idleUntil(() -> true);
            // getChildAt indexes only the visible children, so the list position is offset by the
            // first visible position.
            CheckBox check = list.getChildAt(row - list.getFirstVisiblePosition()).findViewById(R.id.cb_clean_item_status);
            System.out.println(row + ": " + AppHarness.rowText(activity, row, R.id.tv_clean_item_name)
                    + (row <= 5 ? " | count " + AppHarness.rowCount(activity, row) : "")
                    + (row <= 6 ? " | " + (check.isChecked() ? "checked" : "unchecked") : ""));
        }
    }
}
