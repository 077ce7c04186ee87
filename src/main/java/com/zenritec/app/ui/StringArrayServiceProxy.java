/*
 * Client side of a one-way binder call that sends a string array to a remote service and gets no
 * reply. mRemote must be set before send is called.
 */
package com.zenritec.app.ui;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class StringArrayServiceProxy implements StringArrayService {
   public IBinder mRemote;

   @Override
   public final IBinder asBinder() {
      return this.mRemote;
   }

   @Override
   public final void send(String[] values) throws RemoteException {
      Parcel data = Parcel.obtain();

      try {
         data.writeInterfaceToken(StringArrayService.DESCRIPTOR);
         data.writeStringArray(values);
         // one-way call, no reply parcel
         this.mRemote.transact(1, data, (Parcel)null, 1);
      } finally {
         // Recycling in finally returns the parcel even when transact throws RemoteException.
         data.recycle();
      }

   }
}
