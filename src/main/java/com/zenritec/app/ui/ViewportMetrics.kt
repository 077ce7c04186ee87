/*
 * A read-only contract that exposes a collapsed flag plus start and end float offsets.
 */
package com.zenritec.app.ui

public interface ViewportMetrics {
    public val isCollapsed: Boolean

    public val startOffset: Float

    public val endOffset: Float
}
