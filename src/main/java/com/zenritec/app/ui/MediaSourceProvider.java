/*
 * Declares the contract for a media source: prepare it on a looper with a caller, create periods
 * for period ids, report errors and DRM types, create DRM session references, and release it. Each
 * interface carries a DUMMY constant.
 */
package com.zenritec.app.ui;

import android.os.Looper;

@KeepMembers
public interface MediaSourceProvider {
    FontCacheHolder DUMMY = new FontCacheHolder(16);

    MediaPeriod createPeriod(MediaPeriodId mediaPeriodId, Indexed indexed);

    void maybeThrowError();

    void prepareSource(Looper looper, SourceCaller caller);

    void release();

    int getDrmType(Indexed format);

    DrmSessionReference createDrmSessionReference(
        MediaPeriodId mediaPeriodId, Indexed format);

    interface DrmSessionReference {
        ReleaseHolder DUMMY = new ReleaseHolder(22);

        void release();
    }
}
