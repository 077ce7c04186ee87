/*
 * Scheduled task that, when run, passes itself back to its owning dispatcher to execute.
 */
package com.zenritec.app.ui;

public final class DispatchTask extends ScheduledTask {

    public final TaskDispatcher owner;

    public DispatchTask(TaskDispatcher taskDispatcher) {
        this.owner = taskDispatcher;
    }

    @Override // com.zenritec.app.ui.ScheduledTask
    public final void run() {
        this.owner.runTask(this);
    }
}
