/*
 * Modifier node that reports itself always active, never expanded and never selected. Semantics
 * setup and back presses both work by traversing nodes under EqualityPolicy's traversal key, each
 * with its own visitor function.
 */
package com.zenritec.app.ui;

import kotlin.Unit;

public final class ExpandableSheet extends ModifierNode implements SelectableNode {
    public DispatchFunction controller;

    @Override
    public final boolean isActive() {
        return true;
    }

    @Override
    public final void setCallback(SemanticsReceiver semanticsReceiver) {
        PathParser.traverse(this, EqualityPolicy.TRAVERSAL_KEY, new SemanticsVisitor(semanticsReceiver, 0));
        // controller must be set before this call, because getClass on a null reference throws.
        this.controller.getClass();
        Unit unit = Unit.INSTANCE;
    }

    @Override
    public final void onBackPressed() {
        PathParser.traverse(this, EqualityPolicy.TRAVERSAL_KEY, new DispatchFunction(25));
    }

    @Override
    public final boolean isExpanded() {
        return false;
    }

    @Override
    public final boolean isSelected() {
        return false;
    }
}
