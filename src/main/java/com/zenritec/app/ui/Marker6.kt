package com.zenritec.app.ui

/**
 * Marker interface without members.
 */
interface Marker6
