/*
 * Binder interface type that extends IInterface without adding any methods.
 */
package com.zenritec.app.ui;

import android.os.IInterface;

public interface RemoteService extends IInterface {
}
