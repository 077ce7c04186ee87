/*
 * A public marker interface that declares no members.
 */
package com.zenritec.app.ui;

public interface SelectableItem {
}
