/*
 * Public empty interface tagged with InterfaceMarker, declaring no methods.
 */
package com.zenritec.app.ui;

@InterfaceMarker
public interface Registrable {
}
