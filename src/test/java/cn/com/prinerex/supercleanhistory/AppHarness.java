/*
 * Helpers that the Robolectric tests share to start MainActivity and NotifyingService, fill the
 * call log, browser history, clipboard and package list, and read results back. Content is
 * inserted through the same resolver the app queries, so a scan sees it. Every wait goes through
 * idleUntil, which runs the main looper until a condition holds. registerDevice must run before
 * startMain, because onCreate starts scanning at once.
 */
package cn.com.prinerex.supercleanhistory;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageStats;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.Browser;
import android.provider.CallLog;
import android.provider.CallLog.Calls;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.TextView;

import com.lishihenjispaigiwpq.xwd.R;

import device.DeviceContentProvider;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** Starts the app as the device would, with the device stand-ins registered, and waits on it. */
final class AppHarness {

    private AppHarness() {
    }

    /**
     * The call log authority and the "browser" authority both resolve to DeviceContentProvider, so
     * CallLog and Browser URIs can be queried and written in tests.
     */
    static void registerDevice() {
        Robolectric.setupContentProvider(DeviceContentProvider.class, CallLog.AUTHORITY);
        Robolectric.setupContentProvider(DeviceContentProvider.class, "browser");
    }

    /** Starts MainActivity and waits for its first scan. */
    static MainActivity startMain() {
        // visible() attaches the window so the ListView lays out its rows; rowText and the row
        // clicks depend on those child views.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        awaitScan(activity);
        return activity;
    }

    static void awaitScan(MainActivity activity) {
        // refreshCleanList makes loadingLayout visible, and the scan counts as finished once that
        // is undone.
        idleUntil(() -> activity.loadingLayout.getVisibility() != View.VISIBLE);
    }

    /** Taps the title bar's refresh and waits for the rescan. */
    static void refresh(MainActivity activity) {
        activity.findViewById(R.id.iv_refresh).performClick();
        awaitScan(activity);
    }

    /** Runs the main looper (where package-size callbacks arrive) until the condition holds. */
    static void idleUntil(BooleanSupplier done) {
        // Gives up after 30 seconds so that a scan which never ends fails the test instead of
        // hanging it.
        long end = System.currentTimeMillis() + 30000;
        // Idling once before the first check means a condition of () -> true just drains the work
        // already posted.
        shadowOf(Looper.getMainLooper()).idle();
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                // The short sleep lets background threads make progress between looper runs.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Starts NotifyingService and waits until its worker has scanned once and sleeps. */
    static ServiceController<NotifyingService> startNotifyingService() {
        ServiceController<NotifyingService> controller = Robolectric.buildService(NotifyingService.class).create();
        NotifyingService service = controller.get();
        // TIMED_WAITING is the thread state during a timed sleep or wait, which the worker reaches
        // after its first pass.
        idleUntil(() -> service.workerThread.getState() == Thread.State.TIMED_WAITING);
        return controller;
    }

    static ContentResolver resolver() {
        return RuntimeEnvironment.getApplication().getContentResolver();
    }

    static void addCall(String number, int type, long date) {
        ContentValues values = new ContentValues();
        values.put(Calls.NUMBER, number);
        values.put(Calls.TYPE, type);
        values.put(Calls.DATE, date);
        // Every call gets a 30 second duration; only number, type and date vary between calls.
        values.put(Calls.DURATION, 30);
        resolver().insert(Calls.CONTENT_URI, values);
    }

    static void addHistory(String title, String url) {
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("url", url);
        resolver().insert(Browser.BOOKMARKS_URI, values);
    }

    static int rows(Uri uri, String selection) {
        // A null selection counts every row; a selection such as "type=1" counts one call type.
        Cursor cursor = resolver().query(uri, null, selection, null, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /** Installs another app whose cache holds this many bytes. */
    static void addCachedPackage(String packageName, long cacheSize) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // FLAG_INSTALLED together with the PackageStats lets the cache scan find the package and
        // read its cacheSize.
        info.applicationInfo.flags = ApplicationInfo.FLAG_INSTALLED;
        PackageStats stats = new PackageStats(packageName);
        stats.cacheSize = cacheSize;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addPackage(info, stats);
    }

    static void setNotifyMode(int mode) {
        // Same file, key and value meaning as MainActivity's saveNotifySetting.
        RuntimeEnvironment.getApplication().getSharedPreferences("menuIsShowNotification", Context.MODE_PRIVATE).edit()
                .putInt("isShowNotification", mode).commit();
    }

    static void setClipboard(String text) {
        ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE))
                .setText(text);
    }

    /** The text a row of the main list shows in the view with this id. */
    static String rowText(MainActivity activity, int row, int viewId) {
        // getChildAt is indexed from the first visible row, so the row must be on screen or the
        // lookup returns null.
        View view = activity.cleanListView.getChildAt(row - activity.cleanListView.getFirstVisiblePosition());
        return ((TextView) view.findViewById(viewId)).getText().toString();
    }

    static String rowCount(MainActivity activity, int row) {
        return rowText(activity, row, R.id.tv_clean_item_mem);
    }
}
