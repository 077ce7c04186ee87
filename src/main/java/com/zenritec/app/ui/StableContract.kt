package com.zenritec.app.ui

/** Marker annotation carried by ContextualFlowLayout, LayoutMeasureRules, StabilityMarkerInterface; it declares no members. */
annotation class StableContract
