/*
 * EquivalencePolicy under which no two values, not even one object with itself, count as
 * equivalent; reset just clears the tracker it is given.
 */
package com.zenritec.app.ui;

public final class NeverEqualTracker implements EquivalencePolicy {
	public static final NeverEqualTracker INSTANCE = new NeverEqualTracker();

	@Override // com.zenritec.app.ui.EquivalencePolicy
	public final boolean areEquivalent(Object value, Object other) {
		return false;
	}

	@Override // com.zenritec.app.ui.EquivalencePolicy
	public final void reset(EquivalencePolicy.Tracker tracker) {
		tracker.clear();
	}
}
