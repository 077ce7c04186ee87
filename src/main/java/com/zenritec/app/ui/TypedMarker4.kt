package com.zenritec.app.ui

/** Marker interface for typed elements. */
interface TypedMarker4<T>
