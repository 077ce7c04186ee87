/*
 * Disposable that detaches a ListState and then stops that state's controller when it is disposed.
 */
package com.zenritec.app.ui;

public final class DisposeAction implements Disposable {
    public final ListState target;

    public final int kind;

    public DisposeAction(ListState target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void dispose() {
        // Both kind branches run the same steps, so the kind value does not change what dispose
        // does.
        switch (this.kind) {
            case 0:
                var host0 = this.target;
                host0.detach();
                host0.controller.stop();
                break;
            default:
                var host1 = this.target;
                host1.detach();
                host1.controller.stop();
                break;
        }
    }
}
