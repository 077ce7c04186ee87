/*
 * Lazily builds a 24 by 24 filled heart vector image on the first call, stores it in the public
 * favoriteIcon field, and returns that same instance on every later call.
 */
package com.zenritec.app.ui

object FavoriteIcons {
    @JvmField
    var favoriteIcon: VectorImage? = null

    /** Returns the filled favorite (heart) icon, building and caching it on first use. */
    @JvmStatic
    fun getFavoriteIcon(): VectorImage {
        val cached = favoriteIcon
        // Any non-null favoriteIcon is returned as is, including one assigned from outside this
        // object, and nothing is rebuilt.
        if (cached != null) {
            return cached
        }
        val dimensions = Dimensions.defaults
        val builder = VectorImage.Builder("Filled.Favorite", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96, null)
        val emptyPath = EmptyPathData.nodes
        val black = Colors.black
        val fill = SolidFill(black, null)
        val join = StrokeJoinStyle.bevel
        val pathBuilder = PathRecorder(6)
        // The outline starts at the bottom point (12, 21.35). It climbs the left lobe to its top
        // at (7.5, 3), dips to the notch at (12, 5.09), and then follows the right lobe back down
        // to the start.
        pathBuilder.moveTo(12.0f, 21.35f)
        pathBuilder.relativeLineTo(-1.45f, -1.32f)
        pathBuilder.curveTo(5.4f, 15.36f, 2.0f, 12.28f, 2.0f, 8.5f)
        pathBuilder.curveTo(2.0f, 5.42f, 4.42f, 3.0f, 7.5f, 3.0f)
        pathBuilder.relativeCurveTo(1.74f, 0.0f, 3.41f, 0.81f, 4.5f, 2.09f)
        pathBuilder.curveTo(13.09f, 3.81f, 14.76f, 3.0f, 16.5f, 3.0f)
        pathBuilder.curveTo(19.58f, 3.0f, 22.0f, 5.42f, 22.0f, 8.5f)
        pathBuilder.relativeCurveTo(0.0f, 3.78f, -3.4f, 6.86f, -8.55f, 11.54f)
        pathBuilder.lineTo(12.0f, 21.35f)
        pathBuilder.close()
        VectorImage.Builder.addPath(builder, pathBuilder.nodes, fill, join)
        val icon = builder.build()
        favoriteIcon = icon
        return icon
    }
}
