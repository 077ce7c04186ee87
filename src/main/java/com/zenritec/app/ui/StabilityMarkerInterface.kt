/*
 * Declares an empty marker interface carrying only the StabilityHint and StableContract
 * annotations.
 */
package com.zenritec.app.ui

@StabilityHint
@StableContract
interface StabilityMarkerInterface
