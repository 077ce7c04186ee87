/*
 * Groups two graphics paths and a path measure, each created fresh when not supplied.
 */
package com.zenritec.app.ui

import android.graphics.PathMeasure

class PathAnimationState(
    val positionSpec: GraphicsPath = GraphicsPathFactory.create(),
    val pathMeasure: GraphicsPathMeasure = AndroidGraphicsPathMeasure(PathMeasure()),
    val alphaSpec: GraphicsPath = GraphicsPathFactory.create()
)
