package com.zenritec.app.ui

/**
 * Marker interface.
 */
public interface Tag2
