/*
 * Empty interface carrying the Keep2 annotation, used only as a type.
 */
package com.zenritec.app.ui;

@Keep2
public interface Marker26 {
}
