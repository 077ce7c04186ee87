/*
 * Lazily builds a filled 24 by 24 video-library vector icon and caches it in a top-level field. On
 * first read, three closed subpaths are traced into one path and built into the icon. Later reads
 * return the cached instance until the field is cleared.
 */
package com.zenritec.app.ui

public val VideoLibrary: VectorIcon
    get() {
        if (_videoLibrary != null) {
            return _videoLibrary!!
        }
        val builder = VectorIcon.Builder(
            "Filled.VideoLibrary", 24.0f, 24.0f, 24.0f, 24.0f, autoMirror = false)
        val fill = SolidFill(ColorValues.defaultColor)
        val style = PathStyles.standard
        val path = PathCommands(6)
        // First subpath: an L-shaped strip down the left edge from y 6 to 22 and along the bottom
        // to x 18, with a rounded lower-left corner.
        path.moveTo(4.0f, 6.0f)
        path.lineTo(2.0f, 6.0f)
        path.verticalLineToRelative(14.0f)
        path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
        path.horizontalLineToRelative(14.0f)
        path.verticalLineToRelative(-2.0f)
        path.lineTo(4.0f, 20.0f)
        path.lineTo(4.0f, 6.0f)
        path.close()
        // Second subpath: a rectangle spanning x 6 to 22 and y 2 to 18, with 2-unit rounded
        // corners.
        path.moveTo(20.0f, 2.0f)
        path.lineTo(8.0f, 2.0f)
        path.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
        path.verticalLineToRelative(12.0f)
        path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
        path.horizontalLineToRelative(12.0f)
        path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
        path.lineTo(22.0f, 4.0f)
        path.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
        path.close()
        // Third subpath: a triangle with corners (12, 5.5), (18, 10) and (12, 14.5), pointing
        // right inside the rectangle.
        path.moveTo(12.0f, 14.5f)
        path.verticalLineToRelative(-9.0f)
        path.lineToRelative(6.0f, 4.5f)
        path.lineToRelative(-6.0f, 4.5f)
        path.close()
        VectorIcon.Builder.addPath(builder, path.nodes, fill, style)
        _videoLibrary = builder.build()
        return _videoLibrary!!
    }

/**
 * Public and mutable, so setting it to null makes the next read of VideoLibrary rebuild the icon.
 */
@JvmField
var _videoLibrary: VectorIcon? = null
