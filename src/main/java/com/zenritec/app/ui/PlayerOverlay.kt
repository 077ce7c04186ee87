/*
 * Marker type that is an EventPayload and adds no members of its own.
 */
package com.zenritec.app.ui

interface PlayerOverlay : EventPayload
