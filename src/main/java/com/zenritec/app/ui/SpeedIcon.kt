/*
 * Draws a speedometer shape in a 24-unit viewport: an outer gauge outline closed into one subpath,
 * then a needle as a second closed subpath. Both subpaths share one solid fill, and the result is
 * kept in a file-level variable so later calls return the same instance.
 */
package com.zenritec.app.ui

private var cachedSpeedIcon: ImageVector? = null

// Builds the speed icon on first use and caches it.
public fun speedIcon(): ImageVector {
    val cached = cachedSpeedIcon
    if (cached != null) {
        return cached
    }
    val builder = ImageVector.Builder("Filled.Speed", 24.0f, 24.0f, 24.0f, 24.0f, autoMirror = false)
    val fill = SolidFill(IconColors.fillColor)
    val strokeJoin = PathJoin.DEFAULT
    // Arc nodes are added straight to the builder's node list between its own commands, so their
    // order in the list sets the drawing order.
    val pathBuilder = PathBuilder(6)
    pathBuilder.moveTo(20.38f, 8.57f)
    pathBuilder.lineToRelative(-1.23f, 1.85f)
    pathBuilder.arcTo(8.0f, 8.0f, true, -0.22f, 7.58f)
    pathBuilder.lineTo(5.07f, 18.0f)
    val nodes = pathBuilder.nodes
    nodes.add(ArcNode(8.0f, 8.0f, 0.0f, false, true, 15.58f, 6.85f))
    pathBuilder.lineToRelative(1.85f, -1.23f)
    nodes.add(ArcNode(10.0f, 10.0f, 0.0f, false, false, 3.35f, 19.0f))
    pathBuilder.arcTo(2.0f, 2.0f, false, 1.72f, 1.0f)
    pathBuilder.horizontalLineTo(13.85f)
    pathBuilder.arcTo(2.0f, 2.0f, false, 1.74f, -1.0f)
    pathBuilder.arcTo(10.0f, 10.0f, false, -0.27f, -10.44f)
    pathBuilder.close()
    // Starts the second subpath, the needle pointing up to the right from near the gauge centre.
    pathBuilder.moveTo(10.59f, 15.41f)
    pathBuilder.arcTo(2.0f, 2.0f, false, 2.83f, 0.0f)
    pathBuilder.lineToRelative(5.66f, -8.49f)
    pathBuilder.lineToRelative(-8.49f, 5.66f)
    pathBuilder.arcTo(2.0f, 2.0f, false, 0.0f, 2.83f)
    pathBuilder.close()
    // Both subpaths go into a single path, so one fill colour covers the gauge and the needle.
    builder.addPath(nodes, fill, strokeJoin)
    val build = builder.build()
    cachedSpeedIcon = build
    return build
}
