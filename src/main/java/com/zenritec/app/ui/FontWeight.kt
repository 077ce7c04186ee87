/*
 * Wraps a numeric font weight that orders by its number and provides named constants plus a list
 * of nine standard weights.
 */
package com.zenritec.app.ui

data class FontWeight(val weight: Int) : Comparable<FontWeight> {
    init {
        // Weights 1 to 1000 inclusive pass silently. Values like 0 or 1001 are sent to
        // ErrorReporter2.
        if (weight !in 1..1000) {
            ErrorReporter2.report(
                "Font weight can be in range [1, 1000]. Current value: $weight"
            )
        }
    }

    override fun compareTo(other: FontWeight): Int = this.weight.compareTo(other.weight)

    companion object {
        val Normal: FontWeight = FontWeight(400)
        val Medium: FontWeight = FontWeight(500)
        val SemiBold: FontWeight = FontWeight(600)
        val Bold: FontWeight = FontWeight(700)

        // These aliases are the same instances as the constants above, so they compare equal.
        val Regular: FontWeight = Normal
        val MediumAlias: FontWeight = Medium
        val SemiBoldAlias: FontWeight = SemiBold

        // The list is in ascending weight order, from 100 to 900.
        val AllWeights: List<FontWeight> =
            listOf(
                FontWeight(100), FontWeight(200), FontWeight(300), Regular,
                MediumAlias, SemiBoldAlias, Bold, FontWeight(800), FontWeight(900)
            )
    }
}
