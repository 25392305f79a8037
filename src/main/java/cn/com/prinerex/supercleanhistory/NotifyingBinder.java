/*
 * Binder returned from NotifyingService.onBind; it holds a reference to the service and passes
 * every transaction unchanged to Binder's default handling.
 */
package cn.com.prinerex.supercleanhistory;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

class NotifyingBinder extends Binder {
  final NotifyingService service;

  NotifyingBinder(NotifyingService service) {
    this.service = service;
  }

  @Override
  protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    return super.onTransact(code, data, reply, flags);
  }
}
