/*
 * Declares a PlaceholderMarker subtype that adds no members.
 */
package com.zenritec.app.ui

interface PlaceholderMarker2 : PlaceholderMarker
