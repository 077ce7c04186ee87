package com.zenritec.app.screens.activities.radio

/** Default lambda of the [androidx.compose.foundation.lazy.LazyListScope.items] call in MobilePresetCarousel; always returns null. */
private val PresetNullKey: (Any?) -> Nothing? = { null }
