/*
 * Describes one track by group, index, name, type, format and language, with equality over all six
 * fields, a matching hash and a text form that lists them.
 */
package com.zenritec.app.ui

class TrackInformation(
    val trackGroup: TrackGroupInfo,
    val trackIndex: Int,
    val trackName: String,
    val trackType: Int,
    val trackFormat: String,
    val trackLanguage: String,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is TrackInformation) return false

        // Fields are compared in declaration order, stopping at the first difference.
        if (trackGroup != other.trackGroup) return false
        if (trackIndex != other.trackIndex) return false
        if (trackName != other.trackName) return false
        if (trackType != other.trackType) return false
        if (trackFormat != other.trackFormat) return false
        if (trackLanguage != other.trackLanguage) return false

        return true
    }

    override fun hashCode(): Int {
        var result = trackGroup.hashCode()
        // Int fields are added directly, while the other fields contribute their hashCode. Each
        // step multiplies the running result by 31, and overflow wraps silently.
        result = 31 * result + trackIndex
        result = 31 * result + trackName.hashCode()
        result = 31 * result + trackType
        result = 31 * result + trackFormat.hashCode()
        result = 31 * result + trackLanguage.hashCode()
        return result
    }

    override fun toString(): String {
        return buildString {
            append("TrackInformation(trackGroup=")
            append(trackGroup)
            append(", trackIndex=")
            append(trackIndex)
            append(", trackName=")
            append(trackName)
            append(", trackType=")
            append(trackType)
            append(", trackFormat=")
            append(trackFormat)
            append(", trackLanguage=")
            append(trackLanguage)
            append(')')
        }
    }
}
