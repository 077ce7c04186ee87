/*
 * Declares an empty interface annotated with `StabilityHint`.
 */
package com.zenritec.app.ui

@StabilityHint
public interface StabilityMarker
