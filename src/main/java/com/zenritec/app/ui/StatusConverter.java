/*
 * Converts a Play services Status into an ApiResult; the interface carries InterfaceMarker.
 */
package com.zenritec.app.ui;

import com.google.android.gms.common.api.Status;

@InterfaceMarker
public interface StatusConverter {
    ApiResult toApiResult(Status status);
}
