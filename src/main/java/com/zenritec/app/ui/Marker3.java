/*
 * Declares an empty annotation with the default class-file retention and no target limits.
 */
package com.zenritec.app.ui;

public @interface Marker3 {
}
