/*
 * Adjusts a running counter on a tracker: start adds one and stop takes one away, on a load
 * tracker for kind 0 or a task tracker for any other kind. Each start needs a matching stop to
 * bring the counter back to its earlier value.
 */
package com.zenritec.app.ui;

public final class CounterToggle implements Startable {

    public final int kind;

    public final Object target;

    public CounterToggle(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // com.zenritec.app.ui.Startable
    public final void start() {
        // Any kind other than 0 casts the target to TaskTracker.
        switch (this.kind) {
            case 0:
                ((LoadTracker) this.target).activeLoads++;
                return;
            default:
                ((TaskTracker) this.target).activeTasks++;
                return;
        }
    }

    @Override // com.zenritec.app.ui.Startable
    public final void stop() {
        switch (this.kind) {
            case 0:
                ((LoadTracker) this.target).activeLoads--;
                return;
            default:
                ((TaskTracker) this.target).activeTasks--;
                return;
        }
    }
}
