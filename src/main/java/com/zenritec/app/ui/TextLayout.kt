/*
 * Defines laid-out text that reports its size and baselines, as well as per-line tops, bottoms,
 * edges and offset ranges. It also maps between positions and character offsets, builds selection
 * and cursor geometry, and paints text and background onto a DiffResultAdapter canvas. Several
 * methods pass two values packed into one Long instead of returning a pair object.
 */
package com.zenritec.app.ui

/**
 * Laid-out text: size, baselines, per-line metrics, hit testing and painting.
 */
interface TextLayout {
    fun getWidth(): Float

    fun getHeight(): Float

    /**
     * The text is painted with a Brush2 fill and an alpha, whereas paintBackground takes a packed
     * Long color. Both share geometry, brush, shadow and mode.
     */
    fun paintText(
        canvas: DiffResultAdapter,
        fill: Brush2,
        alpha: Float,
        geometry: TextGeometry,
        brush: Brush,
        shadow: Shadow,
        mode: Int,
    )

    fun getBidiRunDirection(offset: Int): BidiRun

    fun getLineLeft(lineIndex: Int): Float

    fun getLineBoundsAt(index: Int): FilterOption

    // Start and end of the word at the offset, packed into one Long
    fun getWordBoundaryAt(offset: Int): Long

    fun getBaseline(): Float

    /**
     * The position comes in packed into one Long.
     */
    fun getOffsetForPosition(point: Long): Int

    fun getLineStart(lineIndex: Int): Int

    fun getLineEnd(lineIndex: Int, visibleEnd: Boolean): Int

    fun getLineRight(lineIndex: Int): Float

    fun getLineTop(lineIndex: Int): Float

    // Text range covered by the rectangle, packed into one Long
    fun getTextRangeAt(rect: FilterOption, granularity: Int, strategy: RectInclusionStrategy): Long

    fun getLineAtY(y: Float): Int

    fun getSelectionPath(
        startCharOffset: Int,
        endCharOffset: Int,
    ): GameScreenHolder

    fun getHorizontalPosition(
        charOffset: Int,
        next: Boolean,
    ): Float

    fun getLineBottom(lineIndex: Int): Float

    /**
     * Results go into the caller's dest array starting at destOffset, since nothing is returned,
     * and range is one packed Long.
     */
    fun fillBoundsAt(
        range: Long,
        dest: FloatArray,
        destOffset: Int,
    )

    fun getLastBaseline(): Float

    fun getLineForOffset(offset: Int): Int

    fun getParagraphDirection(offset: Int): BidiRun

    fun getLineHeight(lineIndex: Int): Float

    fun getCursorBounds(offset: Int): FilterOption

    fun getLines(): List<*>

    /**
     * color is a Long instead of a Brush2, and there is no alpha parameter.
     */
    fun paintBackground(
        canvas: DiffResultAdapter,
        color: Long,
        geometry: TextGeometry,
        brush: Brush,
        shadow: Shadow,
        mode: Int,
    )
}
