/*
 * Holds eight corner sizes, each defaulting to the matching ShapeDefaults value. The secondary
 * constructor accepts only the first five sizes and takes the three larger sizes from
 * ShapeDefaults.
 */
package com.zenritec.app.ui

data class Shapes2(
    val extraSmall: CornerSize = ShapeDefaults.extraSmall,
    val small: CornerSize =  ShapeDefaults.small,
    val medium: CornerSize =  ShapeDefaults.medium,
    val large: CornerSize =  ShapeDefaults.large,
    val extraLarge: CornerSize = ShapeDefaults.extraLarge,
    val largeIncreased: CornerSize = ShapeDefaults.largeIncreased,
    val extraLargeIncreased: CornerSize = ShapeDefaults.extraLargeIncreased,
    val extraExtraLarge: CornerSize = ShapeDefaults.extraExtraLarge,

) {
    /**
     * Sets only the five basic sizes; largeIncreased, extraLargeIncreased and extraExtraLarge
     * always get their ShapeDefaults values.
     */
    constructor(
        extraSmall: CornerSize = ShapeDefaults.extraSmall,
        small: CornerSize = ShapeDefaults.small,
        medium: CornerSize = ShapeDefaults.medium,
        large: CornerSize = ShapeDefaults.large,
        extraLarge: CornerSize = ShapeDefaults.extraLarge,
    ) : this(
        extraSmall,
        small,
        medium,
        large,
        extraLarge,
        ShapeDefaults.largeIncreased,
        ShapeDefaults.extraLargeIncreased,
        ShapeDefaults.extraExtraLarge
    )

    /**
     * Replaces the data-class string with one labelled "Shapes". It lists largeIncreased before
     * extraLarge.
     */
    override fun toString(): String {
        return "Shapes(extraSmall=" + extraSmall + ", small=" + small + ", medium=" + medium + ", large=" + large +
            ", largeIncreased=" + largeIncreased + ", extraLarge=" + extraLarge +
            ", extralargeIncreased=" + extraLargeIncreased + ", extraExtraLarge=" + extraExtraLarge + ")"
    }
}
