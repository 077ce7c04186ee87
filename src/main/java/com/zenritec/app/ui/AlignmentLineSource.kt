/*
 * Supplies alignment lines, line positions and offset adjustments for a PlayerFragment, reading
 * from the fragment itself when kind is 0 and from its findParent() result for any other kind.
 */
package com.zenritec.app.ui

class AlignmentLineSource(owner: AlignmentLineOwner, val kind: Int) : AlignmentLineBase(owner) {

    override fun getAlignmentLines(testInstance: PlayerFragment): Map<*, *> =
        if (kind == 0) testInstance.result().alignmentLines() else testInstance.findParent()!!.result().alignmentLines()

    override fun getLinePosition(
        testInstance: PlayerFragment,
        alignmentLine: FunctionWrapper
    ): Int = if (kind == 0) testInstance.getAlignmentLine(alignmentLine) else testInstance.findParent()!!.getAlignmentLine(alignmentLine)

    override fun adjustOffset(testInstance: PlayerFragment, position: Long): Long {
        // With kind 0, the position is mapped through the fragment's layer when one exists, or
        // used unchanged otherwise, and then shifted by the fragment's offset.
        if (kind == 0) { val mm = testInstance.layer?.mapPoint(position, false) ?: position; return PathParser.addOffset(mm, testInstance.offset) }
        // Any other kind requires a parent, so a null result from findParent() throws here.
        val parentLcp = testInstance.findParent()!!
        val intPosition = parentLcp.intPosition
        // Convert the integer-packed position into a float-packed one
        val floatPosition = ((intPosition shr 32).toInt().toFloat().toRawBits().toLong() shl 32) or
            (0xffffffffL and (intPosition and 0xffffffffL).toInt().toFloat().toRawBits().toLong())
        return ColorValue.add(floatPosition, position)
    }
}
