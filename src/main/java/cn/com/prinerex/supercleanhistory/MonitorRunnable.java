/*
 * Runs as NotifyingService's worker loop: each pass scans app caches, totals their size, and
 * either posts a notification whose icon colour rises with the size or cancels it. It then waits
 * up to three minutes on the service's stop signal, and it stops the service once the loop exits.
 */
package cn.com.prinerex.supercleanhistory;

import android.text.format.Formatter;

import com.lishihenjispaigiwpq.xwd.R;

class MonitorRunnable implements Runnable {
  final NotifyingService service;

  MonitorRunnable(NotifyingService service) {
    this.service = service;
  }

  @Override
  public void run() {
    while (service.keepRunning) {
      // The base icon stays unless a size check below picks yellow or red.
      int smallIcon = R.drawable.ic_clean_history128;
      service.cacheInfoProvider.scanCache(service);
      try {
        // If the size query throws, the error is printed and cacheSize keeps the previous pass's
        // value (zero on the first pass).
        service.cacheSize = service.cacheInfoProvider.queryPackageSizes(service);
      } catch (SecurityException e) {
        e.printStackTrace();
      } catch (IllegalArgumentException e) {
        e.printStackTrace();
      } catch (NoSuchMethodException e) {
        e.printStackTrace();
      }
      if (service.getNotifyMode() == 1) {   // 全时开启
    	  // Always-on mode uses fixed bands: more than 15 MB up to 30 MB is yellow and above 30 MB
    	  // is red, so 20971520 bytes (20 MB) shows yellow.
    	  if (service.cacheSize > 15 * service.bytesPerMB && service.cacheSize <= 30 * service.bytesPerMB)
    		  smallIcon = R.drawable.ic_clean_his_yellow;
          if (service.cacheSize > 30 * service.bytesPerMB)
        	  smallIcon = R.drawable.ic_clean_his_red;
          service.cacheSizeText = Formatter.formatFileSize(service, service.cacheSize);
          service.showNotification(smallIcon, service.cacheSizeText);
          
      } else {  // 当历史痕迹垃圾超过N,N代表用户自己设置的值
          // Threshold mode: below N MB, or with notifications off (-1), the notification is
          // cancelled. The icon is yellow for more than 2N MB up to 3N MB and red above 3N MB; for
          // example N=10 gives yellow for more than 20 MB up to 30 MB.
          if (service.getNotifyMode() == -1 || service.cacheSize < service.getNotifyMode() * service.bytesPerMB) {  
        	  try {
        	      NotifyingService.notificationManager.cancel(NotifyingService.notificationId);
        	    } catch (Exception ignore) {
          	}
          } else {
              if (service.cacheSize > service.getNotifyMode() * 2 * service.bytesPerMB && service.cacheSize <= service.getNotifyMode() * 3 * service.bytesPerMB)
            	  smallIcon = R.drawable.ic_clean_his_yellow;
              if (service.cacheSize > service.getNotifyMode() * 3 * service.bytesPerMB)
            	  smallIcon = R.drawable.ic_clean_his_red;
              service.cacheSizeText = Formatter.formatFileSize(service, service.cacheSize);
              service.showNotification(smallIcon, service.cacheSizeText);
          }
      }
      // block returns true as soon as onDestroy opens the signal, ending the loop at once; after
      // 180000 ms it returns false and a new scan starts.
      if (NotifyingService.stopSignal.block(3 * 60 * 1000)) {
        break;
      }
    }
    service.stopSelf();
  }
}
