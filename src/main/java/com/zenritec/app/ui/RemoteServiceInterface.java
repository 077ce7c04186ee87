/*
 * Empty interface that ties a type to Android's IInterface binder contract.
 */
package com.zenritec.app.ui;

import android.os.IInterface;

public interface RemoteServiceInterface extends IInterface {
}
