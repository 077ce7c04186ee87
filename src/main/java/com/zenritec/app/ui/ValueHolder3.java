/*
 * A generic interface with no members, whose lint suppression covers unknown-nullness warnings.
 */
package com.zenritec.app.ui;

import android.annotation.SuppressLint;

@SuppressLint({"UnknownNullness"})
public interface ValueHolder3<T> {
}
