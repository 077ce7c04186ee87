/*
 * Bundles the settings for drawing a vector QR code and gives them value semantics. equals
 * compares the seven stored fields. hashCode and toString also include the fixed code shape, error
 * correction level and fourth-eye flag, which are the same for every instance.
 */
package com.zenritec.app.ui

class QrVectorOptions(
    @JvmField val padding: Float,
    @JvmField val offset: QrOffset,
    @JvmField val shapes: ShapeSet,
    @JvmField val colors: ColorSet,
    @JvmField val logo: ShapeFill,
    @JvmField val background: QrVectorBackground,
    @JvmField val highlighting: QrHighlighting
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is QrVectorOptions) {
            return false
        }
        val qrVectorOptions = other
        // Every stored field must match. The fixed values are not compared, because no instance
        // can differ in them.
        return (padding.equals(qrVectorOptions.padding) && offset == qrVectorOptions.offset
                && shapes == qrVectorOptions.shapes && colors == qrVectorOptions.colors
                && logo == qrVectorOptions.logo && background == qrVectorOptions.background
                && highlighting == qrVectorOptions.highlighting)
    }

    // The code shape, error correction level and the disabled fourth eye are fixed and still take part in the hash
    override fun hashCode(): Int {
        return (((((((padding.toBits() * 31 + this.offset.hashCode()) * 31 + this.shapes.hashCode()) * 31
                + DefaultCodeShape.hashCode()) * 31 + this.colors.hashCode()) * 31 + this.logo.hashCode()) * 31
                + this.background.hashCode()) * 31 + ErrorCorrection.Auto.hashCode()) * 961 + this.highlighting.hashCode()
    }

    override fun toString(): String {
        // Lists the fixed values alongside the stored fields, with fourthEyeEnabled always written
        // as false.
        return "QrVectorOptions(padding=" + this.padding + ", offset=" + this.offset + ", shapes=" + this.shapes + ", codeShape=" + DefaultCodeShape + ", colors=" + this.colors + ", logo=" + this.logo + ", background=" + this.background + ", errorCorrectionLevel=" + ErrorCorrection.Auto + ", fourthEyeEnabled=false, highlighting=" + this.highlighting + ")"
    }
}
