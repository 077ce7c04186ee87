/*
 * Declares a marker type that extends UiMarker and adds no members of its own.
 */
package com.zenritec.app.ui

interface BaseUiMarker : UiMarker
