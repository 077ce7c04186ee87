/*
 * Draws a rectangular region of a bitmap, given by a source offset and size, stretched to fill the
 * current drawing area. The alpha and color filter set through the setter overrides are passed to
 * every draw. The constructor rejects a source region that is negative or larger than the image,
 * and the intrinsic size is the source region size. Equality and hashing cover the image, the
 * region and the filter quality, but not alpha or color filter.
 */
package com.zenritec.app.ui

class BitmapPainter(
    val image: ImageBitmap,
    val srcOffset: PackedOffset = PackedOffset.Zero,
    val srcSize: PackedIntSize = PackedIntSize(image.width, image.height),
) : Painter() {

    /**
     * Part of equals and hashCode, unlike currentAlpha and currentColorFilter.
     */
    var filterQuality: Priority2 = Priority2.Default
    val drawSize = srcSize
    var currentAlpha: Float = 1.0f
    var currentColorFilter: ColorFilter? = null

    init {
        // A 100x50 image with srcSize 120x50 fails the require with IllegalArgumentException, and
        // so does any negative offset component or size.
        val isPositionValid = srcOffset.x >= 0 && srcOffset.y >= 0
        val isSizeValid = srcSize.width >= 0 && srcSize.height >= 0
        val isSizeValidBounds = srcSize.width <= image.width && srcSize.height <= image.height

        require(isPositionValid && isSizeValid && isSizeValidBounds)
    }

    override val intrinsicSize
        get() = drawSize.toSize()

    override fun DrawScope.onDraw() {
        // Rounds the drawing area to whole pixels, so 99.6 by 40.4 becomes 100 by 40.
        val dstSize = PackedIntSize(Math.round(size.width), Math.round(size.height))
        drawImage(
            image,
            srcOffset,
            srcSize,
            dstSize = dstSize,
            alpha = currentAlpha,
            colorFilter = currentColorFilter,
            filterQuality = filterQuality,
        )
    }

    /**
     * Stores the alpha used by the next onDraw and reports true to the caller.
     */
    override fun setAlpha(value: Float): Boolean {
        currentAlpha = value
        return true
    }

    override fun setColorFilter(value: ColorFilter?): Boolean {
        currentColorFilter = value
        return true
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BitmapPainter) return false

        return image == other.image &&
                srcOffset == other.srcOffset &&
                srcSize == other.srcSize &&
                filterQuality == other.filterQuality
    }

    override fun hashCode(): Int {
        var result = image.hashCode()
        result = 31 * result + srcOffset.hashCode()
        result = 31 * result + srcSize.hashCode()
        result = 31 * result + filterQuality.hashCode()
        return result
    }

    override fun toString(): String {
        return buildString {
            append("BitmapPainter(image=")
            append(image)
            append(", srcOffset=")
            append(srcOffset)
            append(", srcSize=")
            append(srcSize)
            append(", filterQuality=")
            append(filterQuality)
            append(")")
        }
    }
}
