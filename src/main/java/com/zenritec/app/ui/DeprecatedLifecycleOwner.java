/*
 * Deprecated LifecycleOwner whose getLifecycle is narrowed to return LifecycleRegistry.
 */
package com.zenritec.app.ui;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

@Deprecated
public interface DeprecatedLifecycleOwner extends LifecycleOwner {
    LifecycleRegistry getLifecycle();
}
