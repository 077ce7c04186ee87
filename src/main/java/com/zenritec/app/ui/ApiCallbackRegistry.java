/*
 * Keeps two maps from callback objects to Boolean flags; dispatchResult copies both, then acts on
 * each entry whose flag is true, or on every entry when force is set. Entries of the second map
 * are ResultListeners that get a StatusResult wrapping the Status. dispatchResult casts both
 * fields to Map, so it needs an instance built by the no-argument constructor.
 */
package com.zenritec.app.ui;

import android.app.AlertDialog;

import com.google.android.gms.common.api.Status;

import java.util.Collections;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class ApiCallbackRegistry {
	public final Object weakCallbacks;

	public final Object pendingCallbacks;

	public ApiCallbackRegistry(CallbackHost anotherCallbacks, AlertDialog alertDialog) {
		pendingCallbacks = anotherCallbacks;
		weakCallbacks = alertDialog;
	}

	public void dispatchResult(boolean force, Status status) {
		final Map weakCallbacks;
		// Copying under the map's own lock lets the loops run unlocked, so listeners can change
		// the maps without disturbing iteration.
		synchronized ((Map) this.weakCallbacks) {
			weakCallbacks = new HashMap((Map) this.weakCallbacks);
		}
		final Map pendingCallbacks;
		synchronized ((Map) this.pendingCallbacks) {
			pendingCallbacks = new HashMap((Map) this.pendingCallbacks);
		}
		for (Map.Entry entry : ((Set<Map.Entry>) weakCallbacks.entrySet())) {
			if (force || (Boolean) entry.getValue()) {
				entry.getKey().getClass();
				throw new ClassCastException();
			}
		}
		for (Map.Entry entry : ((Set<Map.Entry>) pendingCallbacks.entrySet())) {
			if (force || (Boolean) entry.getValue()) {
				final ResultListener listener = (ResultListener) entry.getKey();
				listener.onResult(new StatusResult(status));
			}
		}
	}

	public ApiCallbackRegistry() {
		// Weak keys let collected callbacks drop out without removal; each synchronized wrapper
		// locks on itself, as dispatchResult expects.
		weakCallbacks = Collections.synchronizedMap(new WeakHashMap());
		pendingCallbacks = Collections.synchronizedMap(new WeakHashMap());
	}

	public ApiCallbackRegistry(EntryHost entryHost, String anotherCallbacks) {
		weakCallbacks = entryHost;
		pendingCallbacks = anotherCallbacks;
	}
}
