/*
 * Wraps a parent snapshot, or the global snapshot when the parent is null. It forwards state
 * queries, apply, record tracking and setSize to that target, while holding its own read and write
 * observers, each merged with the target's. Nested snapshots are taken from the target with the
 * observers merged. When mergeParentObservers is false, the read observer is instead attached to
 * the result, and a mutable nested snapshot is wrapped in a new instance that owns it, so
 * disposing the wrapper disposes it too. reuse, validate, removeRecord, setInvalid and setVersion
 * never return normally.
 */
package com.zenritec.app.ui;

import kotlin.jvm.functions.Function1;

public final class TransparentSnapshot extends SnapshotBase {
	/**
	 * Fresh id from Animations.nextId, separate from the 0 handed to the superclass.
	 */
	public final long snapshotId;

	public final SnapshotBase parent;

	public final boolean mergeParentObservers;

	public final boolean ownsParent;

	public Function1 readObserver;

	public Function1 writeObserver;

	public TransparentSnapshot(SnapshotBase parent, Function1 function1, Function1 function12, boolean mergeParentObservers, boolean ownsParent) {
		// The superclass gets id 0, an empty invalid set and observers merged with the parent's or
		// the global snapshot's; mergeParentObservers is passed into the read merge.
		super(0L, ComposeUnitMarker.EMPTY,
				SnapshotSupport.mergeReadObservers(function1, parentReadObserver(parent), mergeParentObservers),
				SnapshotSupport.mergeWriteObservers(function12, parentWriteObserver(parent)));
		this.parent = parent;
		this.mergeParentObservers = mergeParentObservers;
		this.ownsParent = ownsParent;
		// Keeps the merged observers built for the superclass, so the getters and nested snapshots
		// use the combined chains.
		this.readObserver = baseReadObserver;
		this.writeObserver = baseWriteObserver;
		this.snapshotId = Animations.nextId();
	}

	// Parent's read observer, or the global snapshot's when there is none
	private static Function1 parentReadObserver(SnapshotBase parent) {
		SnapshotState state = SnapshotSupport.state;
		Function1 observer;
		if (parent == null || (observer = parent.getReadObserver()) == null) {
			observer = SnapshotSupport.globalSnapshot.baseReadObserver;
		}
		return observer;
	}

	// Parent's write observer, or the global snapshot's when there is none
	private static Function1 parentWriteObserver(SnapshotBase parent) {
		Function1 observer;
		if (parent == null || (observer = parent.getWriteObserver()) == null) {
			observer = SnapshotSupport.globalSnapshot.baseWriteObserver;
		}
		return observer;
	}

	/**
	 * Target of every forwarding method here; a null parent means the global snapshot.
	 */
	public final SnapshotBase getParentOrRoot() {
		SnapshotBase parent = this.parent;
		return parent == null ? SnapshotSupport.globalSnapshot : parent;
	}

	@Override // com.zenritec.app.ui.SnapshotBase
	public final ComposeUnitMarker getInvalid() {
		return getParentOrRoot().getInvalid();
	}

	@Override // com.zenritec.app.ui.SnapshotBase
	public final boolean isReadOnly() {
		return getParentOrRoot().isReadOnly();
	}

	@Override // com.zenritec.app.ui.SnapshotBase
	public final long getVersion() {
		return getParentOrRoot().getVersion();
	}

	@Override // com.zenritec.app.ui.SnapshotBase
	public final int getSize() {
		return getParentOrRoot().getSize();
	}

	@Override // com.zenritec.app.ui.SnapshotBase
	public final Function1 getReadObserver() {
		return readObserver;
	}

	@Override // com.zenritec.app.ui.SnapshotBase
	public final Function1 getWriteObserver() {
		return writeObserver;
	}

	@Override // com.zenritec.app.ui.SnapshotBase
	public final void reuse() {
		RouteScreen.throwUnsupported();
		// Reached only if throwUnsupported returns; throw null then raises NullPointerException,
		// so the call never completes.
		throw null;
	}

	@Override // com.zenritec.app.ui.SnapshotBase
	public final void validate() {
		RouteScreen.throwUnsupported();
		throw null;
	}

	@Override // com.zenritec.app.ui.SnapshotBase
	public final void apply() {
		getParentOrRoot().apply();
	}

	@Override // com.zenritec.app.ui.SnapshotBase
	public final void recordModified(Chain chain) {
		getParentOrRoot().recordModified(chain);
	}

	@Override // com.zenritec.app.ui.SnapshotBase
	public final void removeRecord(StateRecord stateRecord) {
		RouteScreen.throwUnsupported();
		throw null;
	}

	@Override // com.zenritec.app.ui.SnapshotBase
	public final void setInvalid(ComposeUnitMarker composeUnitMarker) {
		RouteScreen.throwUnsupported();
		throw null;
	}

	@Override // com.zenritec.app.ui.SnapshotBase
	public final void setVersion(long version) {
		RouteScreen.throwUnsupported();
		throw null;
	}

	@Override // com.zenritec.app.ui.SnapshotBase
	public final void setSize(int size) {
		// Unlike setVersion and setInvalid, size changes pass through to the target.
		getParentOrRoot().setSize(size);
	}

	@Override // com.zenritec.app.ui.SnapshotBase
	public final Function1 getDelegateReadObserver() {
		return readObserver;
	}

	@Override // com.zenritec.app.ui.SnapshotBase
	public final NestedSnapshot takeNestedSnapshot(Function1 function1) {
		Function1 function13 = SnapshotSupport.mergeReadObservers(function1, readObserver, true);
		if (!this.mergeParentObservers) {
			// The parent's nested snapshot is taken with no read observer, then the merged one
			// (the caller's plus this snapshot's) is attached to the result by withReadObserver.
			return SnapshotSupport.withReadObserver(getParentOrRoot().takeNestedSnapshot(null), function13, true);
		}
		return getParentOrRoot().takeNestedSnapshot(function13);
	}

	@Override // com.zenritec.app.ui.SnapshotBase
	public final SnapshotBase takeNestedMutableSnapshot(Function1 function1, Function1 function12) {
		Function1 mergedRead = SnapshotSupport.mergeReadObservers(function1, readObserver, true);
		Function1 mergedWrite = SnapshotSupport.mergeWriteObservers(function12, writeObserver);
		if (!this.mergeParentObservers) {
			SnapshotBase nested = getParentOrRoot().takeNestedMutableSnapshot(null, mergedWrite);
			// Setting ownsParent to true ties the nested mutable snapshot's lifetime to the new
			// wrapper through dispose.
			return new TransparentSnapshot(nested, mergedRead, mergedWrite, false, true);
		}
		return getParentOrRoot().takeNestedMutableSnapshot(mergedRead, mergedWrite);
	}

	@Override // com.zenritec.app.ui.SnapshotBase
	public final RecordList getRecordList() {
		return getParentOrRoot().getRecordList();
	}

	@Override // com.zenritec.app.ui.SnapshotBase
	public final StateRecord getSnapshotScope() {
		return getParentOrRoot().getSnapshotScope();
	}

	@Override // com.zenritec.app.ui.SnapshotBase
	public final void dispose() {
		// Marks only this wrapper disposed; the parent is disposed only when this instance owns
		// it, so a shared parent stays usable.
		disposed = true;
		if (this.ownsParent) {
			SnapshotBase parent = this.parent;
			if (parent != null) {
				parent.dispose();
			}
		}
	}
}
