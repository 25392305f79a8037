/*
 * Starts NotifyingService once the device finishes booting, unless the stored notification setting
 * in the "menuIsShowNotification" preferences is -1.
 */
package cn.com.prinerex.supercleanhistory;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

// 这个类在初始化时由系统自动调用，用来在开机时自启动通知栏信息
// Receiver that notify service
public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
       SharedPreferences sharedPreferences = context.getSharedPreferences("menuIsShowNotification", Context.MODE_PRIVATE);
       // Uses the same file, key and default of 10 as NotifyingService.getNotifyMode, so an unset
       // preference counts as enabled and only an explicit -1 skips the autostart.
       int notifyMode = sharedPreferences.getInt("isShowNotification", 10);
       if (notifyMode == -1) {
    	   // 不自动启动
            return;
        }
      // 判断是否为启动完成的消息通知
      String action = intent.getAction();
      if (action.equals(Intent.ACTION_BOOT_COMPLETED)) {
            Intent serviceIntent = new Intent(context, NotifyingService.class);
            context.startService(serviceIntent);
      }
    }
}
