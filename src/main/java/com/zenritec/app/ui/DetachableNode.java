/*
 * Modifier node whose public attached flag follows its lifecycle: set in onAttach and cleared in
 * onDetach. toString always yields "<tail>".
 */
package com.zenritec.app.ui;

public final class DetachableNode extends ModifierNode {
     public boolean attached;
    @Override
    public final String toString() {
        return "<tail>";
    }

    @Override
    public final void onAttach() {
        this.attached = true;
    }

    @Override
    public final void onDetach() {
        this.attached = false;
    }
}
