/*
 * Extends IInterface without adding methods, so implementers only need to provide asBinder.
 */
package com.zenritec.app.ui;

import android.os.IInterface;

public interface ServiceBinder extends IInterface {
}
