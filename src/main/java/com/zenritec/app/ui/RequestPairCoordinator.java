/*
 * Runs two child requests under one shared lock and reports to an optional parent as though they
 * were a single request. Going by how the methods set and read them, state 1 is running, 2 paused,
 * 3 cleared, 4 succeeded and 5 failed. Only the primary's success or failure is passed up to the
 * parent; the fallback's result just updates its own state. The primary and fallback fields must
 * be set before begin, clear, pause or hasResource are called, since those use them directly.
 */
package com.zenritec.app.ui;

/** Coordinates a primary request with a fallback request started alongside it. */
public final class RequestPairCoordinator implements RequestParent, Request2 {
    public final Object lock;
    public final RequestParent parent;
    public volatile Request2 fallback;
    public volatile PrimaryRequest primary;
    /**
     * Both states start at 3, the value clear restores, so a new coordinator reports isCleared as
     * true.
     */
    public int primaryState = 3;
    public int fallbackState = 3;
    public boolean isResetting;

    public RequestPairCoordinator(Object lock, RequestParent requestParent) {
        this.lock = lock;
        this.parent = requestParent;
    }

    @Override
    public final boolean isComplete() {
        boolean z;
        synchronized (this.lock) {
            z = this.primaryState == 4;
        }
        return z;
    }

    @Override
    public final boolean hasResource() {
        boolean z;
        synchronized (this.lock) {
            z = this.fallback.hasResource() || this.primary.hasResource();
        }
        return z;
    }

    @Override
    public final void pause() {
        synchronized (this.lock) {
            // Children in a state that isSpecialType accepts are left alone; any other child is
            // marked 2 and paused.
            if (!GeneralUtils.isSpecialType(this.fallbackState)) {
                this.fallbackState = 2;
                this.fallback.pause();
            }
            if (!GeneralUtils.isSpecialType(this.primaryState)) {
                this.primaryState = 2;
                this.primary.pause();
            }
        }
    }

    @Override
    public final void clear() {
        synchronized (this.lock) {
            this.isResetting = false;
            this.primaryState = 3;
            this.fallbackState = 3;
            this.fallback.clear();
            this.primary.clear();
        }
    }

    @Override
    public final boolean canNotifyClear(Request2 request) {
        boolean z;
        synchronized (this.lock) {
            // Only the primary may notify a clear, and not while it is paused.
            z = (this.parent == null || this.parent.canNotifyClear(this))
                    && request.equals(this.primary) && this.primaryState != 2;
        }
        return z;
    }

    @Override
    public final boolean isCleared() {
        boolean z;
        synchronized (this.lock) {
            z = this.primaryState == 3;
        }
        return z;
    }

    @Override
    public final void onSuccess(Request2 request) {
        synchronized (this.lock) {
            if (!request.equals(this.fallback)) {
                // Any request other than the fallback counts as the primary: success marks 4,
                // informs the parent and clears the fallback unless its state is one isSpecialType
                // accepts.
                this.primaryState = 4;
                if (this.parent != null) {
                    this.parent.onSuccess(this);
                }
                if (!GeneralUtils.isSpecialType(this.fallbackState)) {
                    this.fallback.clear();
                }
            } else {
                this.fallbackState = 4;
            }
        }
    }

    @Override
    public final void onFailure(Request2 request) {
        synchronized (this.lock) {
            // Failure is matched against the primary instead, so an unknown request here counts as
            // a fallback failure, which is never passed to the parent.
            if (request.equals(this.primary)) {
                this.primaryState = 5;
                if (this.parent != null) {
                    this.parent.onFailure(this);
                }
            } else {
                this.fallbackState = 5;
            }
        }
    }

    @Override
    public final RequestParent getRoot() {
        RequestParent requestParent;
        synchronized (this.lock) {
            // Walks up through the parents to the topmost one, or returns this coordinator when
            // there is no parent.
            requestParent = this.parent != null ? this.parent.getRoot() : this;
        }
        return requestParent;
    }

    @Override
    public final boolean isEquivalentTo(Request2 request) {
        // Two coordinators match only when their primaries and their fallbacks match pairwise; any
        // other request type never matches.
        if (request instanceof RequestPairCoordinator) {
            RequestPairCoordinator other = (RequestPairCoordinator) request;
            return (this.primary == null ? other.primary == null : this.primary.isEquivalentTo(other.primary)) &&
                (this.fallback == null ? other.fallback == null : this.fallback.isEquivalentTo(other.fallback));
        }
        return false;
    }

    @Override
    public final boolean canNotifyStatusChange(Request2 request) {
        boolean z;
        synchronized (this.lock) {
            // Status changes come only from the primary, and only while neither child holds a
            // resource; hasResource can take the lock again because synchronized is reentrant.
            z = (this.parent == null || this.parent.canNotifyStatusChange(this))
                    && request.equals(this.primary) && !hasResource();
        }
        return z;
    }

    @Override
    public final boolean isRunning() {
        boolean z = true;
        synchronized (this.lock) {
            // Only the primary's state counts, so a running fallback alone still reports false.
            if (this.primaryState != 1) {
                z = false;
            }
        }
        return z;
    }

    @Override
    public final boolean canSetResource(Request2 request) {
        boolean z;
        synchronized (this.lock) {
            // The fallback may still set a resource until the primary has succeeded.
            z = (this.parent == null || this.parent.canSetResource(this))
                    && (request.equals(this.primary) || this.primaryState != 4);
        }
        return z;
    }

    @Override
    public final void begin() {
        synchronized (this.lock) {
            // isResetting stays raised for the whole of begin and is dropped in finally even if a
            // child's begin throws; a clear made on this thread from within a child's begin resets
            // it and stops the primary being started.
            this.isResetting = true;
            try {
                // With primaryState 4 and fallbackState 3, the fallback is skipped, but the
                // primary, not being 1, is begun again.
                if (!(this.primaryState == 4 || this.fallbackState == 1)) {
                    this.fallbackState = 1;
                    this.fallback.begin();
                }
                if (this.isResetting && this.primaryState != 1) {
                    this.primaryState = 1;
                    this.primary.begin();
                }
            } finally {
                this.isResetting = false;
            }
        }
    }
}
