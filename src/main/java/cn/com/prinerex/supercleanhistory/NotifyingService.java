/*
 * Background service behind the cache-size notification. onCreate sets up the shared notification
 * manager, a closed stop signal and a cache provider, then starts a worker thread running
 * MonitorRunnable, which reads this service's fields and calls showNotification. onDestroy cancels
 * the notification and opens the signal so the worker leaves its wait and stops the service. The
 * notify mode is re-read from preferences on each call.
 */
package cn.com.prinerex.supercleanhistory;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.ConditionVariable;
import android.os.IBinder;

import cn.com.prinerex.supercleanhistory.engine.CacheInfoProvider;

import com.lishihenjispaigiwpq.xwd.R;

// This service runs in background, the function is to show notification bar
// 这个类在通知栏负责通知
public class NotifyingService extends Service {
   protected static boolean running = true;
   private Runnable monitorTask = new MonitorRunnable(this);

   Thread workerThread;
   public static NotificationManager notificationManager;
   /**
    * Static so the worker reaches it through the class; it starts closed, and opening it in
    * onDestroy makes the worker's timed wait return true.
    */
   public static ConditionVariable stopSignal;
   boolean keepRunning = true;
   long cacheSize;
   String cacheSizeText; // format string of the cache size
   /**
    * One megabyte in bytes; the notify thresholds are in MB, so for example 15 * bytesPerMB = 15728640
    * bytes.
    */
   static final int bytesPerMB = 1024 * 1024;
   CacheInfoProvider cacheInfoProvider;
   /**
    * One fixed id is shared by notify and both cancel calls, so each new post replaces the
    * previous notification instead of adding another.
    */
   static int notificationId = 20131204;
 
  final void showNotification(int iconId, final String cacheSizeText) {
       CharSequence text = this.getString(R.string.his_cache) + " " + cacheSizeText + " " + this.getString(R.string.his_a_key_clean);
       /* topbar icon */
       Notification notification = new Notification(iconId, null, System.currentTimeMillis());
       Intent intent = new Intent(Intent.ACTION_MAIN);
       
       intent.addCategory(Intent.CATEGORY_LAUNCHER);
       intent.setClass(this, MainActivity.class);
       intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
       // Request code 0 and flags 0 return the same PendingIntent on every call; tapping the
       // notification starts MainActivity as a launcher entry in a new task.
       PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, 0);
       notification.setLatestEventInfo(this, getText(R.string.app_name), text, contentIntent);
       notificationManager.notify(notificationId, notification);
  }
   
  // 1 means always notify, otherwise the threshold in MB
  public int getNotifyMode() {
	  SharedPreferences sharedPreferences = getSharedPreferences("menuIsShowNotification", Context.MODE_PRIVATE);
	  return sharedPreferences.getInt("isShowNotification", 10);
  }
   
  @Override
  public IBinder onBind(Intent intent) {
	  return binder;
  }
  
  private final IBinder binder = new NotifyingBinder(this);

  @Override
  public void onCreate() {
    notificationManager = (NotificationManager) this
        .getSystemService(Context.NOTIFICATION_SERVICE);
    workerThread = new Thread(null, monitorTask, "NotifyingService"); 
    stopSignal = new ConditionVariable(false);
    cacheInfoProvider = new CacheInfoProvider();
    // The thread is started last, after the signal and provider it uses exist.
    workerThread.start();
  }
  
  @Override
  public void onDestroy() {
    notificationManager.cancel(notificationId);
    stopSignal.open();
    running = false;
  }
}
