package com.zenritec.app.ui;

/**
 * A package-private interface with no members, annotated with TypeMarker.
 */
@TypeMarker
interface Tagged8 {}
