/*
 * Public annotation type with no elements, itself annotated with MetaMarker.
 */
package com.zenritec.app.ui;

@MetaMarker
public @interface ApiMarker5 {
}
