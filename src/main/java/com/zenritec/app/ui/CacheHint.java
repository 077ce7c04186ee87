/*
 * Declares a memberless annotation kept with the default class retention.
 */
package com.zenritec.app.ui;

public @interface CacheHint {
}
