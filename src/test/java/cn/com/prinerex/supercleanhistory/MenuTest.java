/*
 * Drives the title bar's popup menu and the Back key. The notification test starts a real
 * NotifyingService, changes the setting twice, and checks both the saved mode and the service
 * start and stop requests. The rating tests check which button finishes the activity and that a
 * completed rating lets Back finish at once.
 */
package cn.com.prinerex.supercleanhistory;

import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lishihenjispaigiwpq.xwd.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    private MainActivity activity;

    @Before
    public void setUp() {
        AppHarness.registerDevice();
        // Every test begins after the first scan, so menu actions never overlap with it.
        activity = AppHarness.startMain();
        shadowOf(activity).getNextStartedService(); // the start's own, so later ones are the menu's
    }

    /** Opens the title bar's menu and taps one of its rows. */
    private void chooseMenu(int index) {
        activity.findViewById(R.id.iv_menu).performClick();
        AppHarness.idleUntil(() -> true);
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        // The popup's rows are found through the latest popup window the application has shown.
        ListView rows = popup.getContentView().findViewById(R.id.listView);
        assertEquals(5, rows.getCount());
        // Builds the row view from the adapter, so the click does not rely on the popup having
        // been laid out.
        rows.performItemClick(rows.getAdapter().getView(index, null, rows), index, index);
        AppHarness.idleUntil(() -> true);
    }

    private int notifyMode() {
        // Reads the same key and default as MainActivity's getNotifyMode.
        return activity.getSharedPreferences("menuIsShowNotification", Context.MODE_PRIVATE).getInt("isShowNotification", 10);
    }

    private void chooseThreshold(int position) {
        chooseMenu(0);
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The eight choices line up with NOTIFY_MODES, so the position picks the saved value.
        assertEquals(8, choices.getCount());
        choices.performItemClick(null, position, position);
        AppHarness.idleUntil(() -> true);
    }

    @Test
    public void notificationSettingSavesTheChoiceAndStartsOrStopsTheService() throws InterruptedException {
        // The service is started first so the test can check that changing the threshold leaves a
        // running worker alone.
        ServiceController<NotifyingService> running = AppHarness.startNotifyingService();
        // Position 3 in NOTIFY_MODES (1, 5, 10, 20, ...) is 20.
        chooseThreshold(3);
        assertEquals(20, notifyMode());
        assertEquals(NotifyingService.class.getName(),
                shadowOf(activity).getNextStartedService().getComponent().getClassName());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(">20MB"));
        // join with a timeout only waits up to a second; the worker is expected to be still
        // running afterwards.
        running.get().workerThread.join(1000);
        assertTrue(running.get().workerThread.isAlive()); // the running service keeps monitoring
        assertFalse(shadowOf(running.get()).isStoppedBySelf());
        running.destroy();

        // Position 7 is -1, which turns notifications off and is expected to stop the service.
        chooseThreshold(7);
        assertEquals(-1, notifyMode());
        assertEquals(NotifyingService.class.getName(),
                shadowOf(activity).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void rateOpensTheStoreAndThenBackFinishesAtOnce() {
        chooseMenu(1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(BUTTON_POSITIVE).performClick();
        AppHarness.idleUntil(() -> true);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
        // A rating opened from the menu passes finishAfter false, so the activity stays open.
        assertFalse(activity.isFinishing());

        // The positive button is expected to save the rating flag, so Back now finishes without
        // asking.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backAsksForARatingFirst() {
        activity.onBackPressed();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertFalse(activity.isFinishing());

        // A prompt opened by Back passes finishAfter true, so even the neutral button finishes the
        // activity.
        prompt.getButton(BUTTON_NEUTRAL).performClick();
        AppHarness.idleUntil(() -> true);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void moreAppsShareAndExit() {
        chooseMenu(2);
        assertEquals(activity.getString(R.string.more_apps_uri),
                shadowOf(activity).getNextStartedActivity().getDataString());

        chooseMenu(3);
        // Sharing goes through a chooser, and the SEND intent is carried inside it as
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=" + activity.getPackageName()));

        chooseMenu(4);
        assertTrue(activity.isFinishing());
    }
}
