/*
 * Sends the wrapped request to a remote service as a one-way binder transaction, then marks the
 * caller's pending task complete with a null result. accept casts its two arguments to the service
 * client and the task source, writes the service's interface token, a presence flag and the
 * request into a pooled Parcel, and transacts with code 1. Only after the send does it complete
 * the task under the task's lock and drain the listener queue.
 */
package com.zenritec.app.ui;

import android.os.Parcel;

public final class RemoteCallbackProxy implements BinderCall {

  public final ParcelableRequest request;

  public RemoteCallbackProxy(ParcelableRequest request) {

    this.request = request;
  }

  @Override
  public final void accept(Object serviceBinder, Object callback) {
    try {
      ParcelableRequest request = this.request;
      ServiceClient client = (ServiceClient) serviceBinder;
      TaskSource taskSource = (TaskSource) callback;
      ServiceProxy service = (ServiceProxy) client.getService();
      Parcel parcel = Parcel.obtain();
      parcel.writeInterfaceToken(service.descriptor);
      int parcelVersion = ParcelSupport.version;
      // A 0 marks a null request; a 1 means the request's parcel form follows.
      if (request == null) {
        parcel.writeInt(0);
      } else {
        parcel.writeInt(1);
        request.writeToParcel(parcel, 0);
      }
      try {
        // One-way call, no reply parcel
        service.remote.transact(1, parcel, null, 1);
      } finally {
        parcel.recycle();
      }
      PendingTask task = taskSource.task;
      synchronized (task.lock) {
        task.checkNotComplete();
        task.complete = true;
        task.result = null;
      }
      Statement actionScheduler = (Statement) task.listeners;
      actionScheduler.drainQueue(task);
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Rethrows any throwable, checked ones included, unwrapped, through an unchecked generic cast.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
