package com.zenritec.app.ui;

@Deprecated
public interface DeprecatedLifecycleOwner extends LifecycleOwner {
    /**
     * Redeclares getLifecycle with a LifecycleRegistry return type.
     */
    LifecycleRegistry getLifecycle();
}
