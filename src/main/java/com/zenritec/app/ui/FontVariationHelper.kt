package com.zenritec.app.ui

import android.content.Context
import android.os.Build

object FontVariationHelper {

    @JvmStatic
    fun buildVariationSettings(fontVariation: FontVariationSettings, context: Context): String {
        val scaleFactor = FlowUtils.displayScale(context)

        // Extra weight requested through the system font weight adjustment
        val weightBoost = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
            ConfigurationHelper.getFontWeightAdjustment(context.resources.configuration) != Int.MAX_VALUE) {
            ConfigurationHelper.getFontWeightAdjustment(context.resources.configuration)
        } else {
            0
        }

        // Helper function to adjust the weight value
        fun adjustWeight(originalWeight: Float): Float {
            return (originalWeight + weightBoost).coerceIn(1f, 1000f)
        }

        // If no weight boost is needed, use original settings
        if (weightBoost == 0) {
            return ListJoiner.join(fontVariation.settings, null, SettingFormatter(scaleFactor, 20), 31)
        }

        // Build modified settings
        var settings = ""
        var wghtModified = false

        fontVariation.settings.forEachIndexed { index, variation ->
            val newValue = if (variation.axisTag() == "wght") {
                wghtModified = true
                adjustWeight(variation.axisValue())
            } else {
                variation.axisValue()
            }

            // Commas go only between entries.
            if (index != 0) settings += ","
            settings += "'${variation.axisTag()}' $newValue"
        }

        // Add default weight if not present
        if (!wghtModified) {
            val defaultWeight = adjustWeight(400f)
            if (fontVariation.settings.isNotEmpty()) settings += ","
            settings += "'wght' $defaultWeight"
        }

        return settings
    }
}
