/*
 * Orders ranges by major and then by minor, ignoring from and to. For example, (2,5) against (2,3)
 * gives 2, and (1,9) against (2,0) gives -1.
 */
package com.zenritec.app.ui

class IndexedRange(
    public val from: String,
    public val major: Int,
    public val minor: Int,
    public val to: String
) : Comparable<IndexedRange> {

    override fun compareTo(other: IndexedRange): Int {
        val majorCompare = major - other.major
        if (majorCompare == 0) {
            return minor - other.minor
        }
        return majorCompare
    }
}
