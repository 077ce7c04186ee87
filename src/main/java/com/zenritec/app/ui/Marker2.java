/*
 * Declares an empty package-private interface with no annotations.
 */
package com.zenritec.app.ui;

interface Marker2 {}
