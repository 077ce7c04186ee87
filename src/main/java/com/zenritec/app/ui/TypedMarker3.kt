package com.zenritec.app.ui

/**
 * A generic marker interface without members.
 */
interface TypedMarker3<T>
