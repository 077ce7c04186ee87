/*
 * Three options, ordered by declaration from ALLOW through PREVENT_WHEN_EMPTY to PREVENT.
 */
package com.zenritec.app.ui;

public enum PreventionMode {
    ALLOW,

    PREVENT_WHEN_EMPTY,

    PREVENT
}
