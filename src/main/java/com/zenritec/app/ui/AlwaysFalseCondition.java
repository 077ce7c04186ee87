/*
 * A condition whose isActive check reports false on every call.
 */
package com.zenritec.app.ui;

public final class AlwaysFalseCondition implements Conditions.Condition {
    @Override
    public final boolean isActive() {
        return false;
    }
}
