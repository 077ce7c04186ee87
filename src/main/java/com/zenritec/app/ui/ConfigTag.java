/*
 * Empty marker interface that declares no methods for implementers to supply.
 */
package com.zenritec.app.ui;

public interface ConfigTag {
}
