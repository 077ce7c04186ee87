/*
 * An IInterface subtype, used for binder interfaces, that declares no methods of its own.
 */
package com.zenritec.app.ui;

import android.os.IInterface;

@ApiMarker2
public interface PlaybackServiceInterface extends IInterface {
}
