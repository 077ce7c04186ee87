/*
 * Holds one FontCacheHolder constant, created once when the interface is initialized.
 */
package com.zenritec.app.ui;

public interface SharedDefaults {
   FontCacheHolder defaultInstance = new FontCacheHolder(29);
}
