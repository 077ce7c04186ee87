/*
 * Builds the skip-next icon on a 24 by 24 viewport the first time it is requested and returns the
 * same cached object on later calls.
 */
package com.zenritec.app.ui

/** Lazily builds and caches the filled skip-next icon. */
object SkipNextIcons {
    @JvmField
    var cachedIcon: VectorIcon? = null

    @JvmStatic
    fun getSkipNextIcon(): VectorIcon {
        val cached = cachedIcon
        if (cached != null) {
            return cached
        }
        val builder = VectorIcon.Builder("Filled.SkipNext", 24.0f, 24.0f, 24.0f, 24.0f, autoMirror = false)
        val fill = SolidFill(ColorValue.BLACK)
        val join = JoinDefaults.DEFAULT
        val pathBuilder = IconPathBuilder(6)
        // The first subpath is a triangle from (6,18) to (14.5,12) to (6,6), then back down 12
        // units to (6,18).
        pathBuilder.moveTo(6.0f, 18.0f)
        pathBuilder.lineToRelative(8.5f, -6.0f)
        pathBuilder.lineTo(6.0f, 6.0f)
        pathBuilder.verticalLineToRelative(12.0f)
        pathBuilder.close()
        // The second subpath is a bar 2 wide and 12 tall with corners (16,6) and (18,18).
        pathBuilder.moveTo(16.0f, 6.0f)
        pathBuilder.verticalLineToRelative(12.0f)
        pathBuilder.horizontalLineToRelative(2.0f)
        pathBuilder.verticalLineTo(6.0f)
        pathBuilder.horizontalLineToRelative(-2.0f)
        pathBuilder.close()
        VectorIcon.Builder.addPath(builder, pathBuilder.nodes, fill, join)
        val icon = builder.build()
        // Stored so that later calls skip all the building above.
        cachedIcon = icon
        return icon
    }
}
