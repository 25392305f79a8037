/*
 * Drives NotifyingService under Robolectric with package cache sizes and a notify mode set through
 * AppHarness, then reads the posted notification back through the shadow NotificationManager. Each
 * test starts the service through its controller and destroys it at the end. The boot test instead
 * sends the boot broadcast and inspects which service the application was asked to start.
 */
package cn.com.prinerex.supercleanhistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.text.format.Formatter;

import com.lishihenjispaigiwpq.xwd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class NotifyingServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shadow of the real notification service, so notifications the service posts during a test
     * can be read back by id.
     */
    private final ShadowNotificationManager notifications =
            shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

    @Test
    public void cachePastTheThresholdIsNotifiedWithItsSize() {
        long size = 12L * 1024 * 1024;
        AppHarness.setNotifyMode(5);
        AppHarness.addCachedPackage("com.example.big", size);
        ServiceController<NotifyingService> controller = AppHarness.startNotifyingService();

        Notification notification = notifications.getNotification(NotifyingService.notificationId);
        assertEquals(R.drawable.ic_clean_his_yellow, notification.icon);
        // The expected text comes from the same Formatter call, so the check holds whatever unit
        // base and locale it formats with; 12 MiB is 12,582,912 bytes.
        assertTrue(shadowOf(notification).getContentText().toString()
                .contains(Formatter.formatFileSize(app, size)));
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        controller.destroy();
        // An empty list after destroy means the service removes its notification when it stops.
        assertTrue(notifications.getAllNotifications().isEmpty());
    }

    @Test
    public void cacheOverTwoGigabytesIsCountedWhole() {
        // 3 GiB is 3,221,225,472 bytes, above Integer.MAX_VALUE (2,147,483,647), so an exact match
        // on cacheSize shows the size survives without 32-bit wraparound.
        long size = 3L * 1024 * 1024 * 1024;
        AppHarness.setNotifyMode(1);
        AppHarness.addCachedPackage("com.example.huge", size);
        ServiceController<NotifyingService> controller = AppHarness.startNotifyingService();

        assertEquals(size, controller.get().cacheSize);
        assertTrue(shadowOf(notifications.getNotification(NotifyingService.notificationId)).getContentText()
                .toString().contains(Formatter.formatFileSize(app, size)));
        controller.destroy();
    }

    @Test
    public void cacheBelowTheThresholdOrWithNotificationsOffIsNotNotified() {
        AppHarness.setNotifyMode(20);
        AppHarness.addCachedPackage("com.example.small", 3L * 1024 * 1024);
        ServiceController<NotifyingService> controller = AppHarness.startNotifyingService();

        assertEquals(3L * 1024 * 1024, controller.get().cacheSize);
        assertTrue(notifications.getAllNotifications().isEmpty());
        controller.destroy();

        AppHarness.setNotifyMode(-1);
        controller = AppHarness.startNotifyingService();
        assertTrue(notifications.getAllNotifications().isEmpty());
        controller.destroy();
    }

    @Test
    public void bootStartsTheServiceUnlessNotificationsAreOff() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        AppHarness.idleUntil(() -> true);
        assertEquals(NotifyingService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());

        AppHarness.setNotifyMode(-1);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        AppHarness.idleUntil(() -> true);
        // getNextStartedService removes each intent it returns, so once the first check has
        // consumed the earlier start, null here means the second broadcast started nothing.
        assertNull(shadowOf(app).getNextStartedService());
    }
}
