/*
 * Holds the mutable drawing properties of a graphics layer, along with the density used for unit
 * conversions. Each tracked setter compares the new value with the current one. Only on a real
 * change does it OR a distinct bit into mutatedFields, so a reader can tell which properties
 * differ since the mask was last cleared. reset restores defaults through those same setters and
 * then zeroes the mask. Every conversion method derives from graphicsDensity.
 */
package com.zenritec.app.ui

/**
 * Reusable layer scope; every setter records the changed property as a bit in [mutatedFields].
 */
class GraphicsLayerScopeImpl : LayerScope {
    /**
     * This is a bit mask of changed properties, from 1 for scaleX up to 0x80000 for blendMode. For
     * example, setting alpha to 0.5 and rotationZ to 90 from the defaults leaves 0x404.
     */
    var mutatedFields: Int = 0

    override var scaleX: Float = 1.0f
        set(value) {
            // Float comparison follows IEEE rules here. Assigning -0.0 over 0.0 sets no bit, while
            // assigning NaN sets the bit every time, because NaN never equals itself.
            if (field == value) {
                return
            }
            mutatedFields = mutatedFields or 1
            field = value
        }

    override var scaleY: Float = 1.0f
        set(value) {
            if (field == value) {
                return
            }
            mutatedFields = mutatedFields or 2
            field = value
        }

    override var alpha: Float = 1.0f
        set(value) {
            if (field == value) {
                return
            }
            mutatedFields = mutatedFields or 4
            field = value
        }

    override var translationX: Float = 0.0f
        set(value) {
            if (field == value) {
                return
            }
            mutatedFields = mutatedFields or 8
            field = value
        }

    override var translationY: Float = 0.0f
        set(value) {
            if (field == value) {
                return
            }
            mutatedFields = mutatedFields or 0x10
            field = value
        }

    override var shadowElevation: Float = 0.0f
        set(value) {
            if (field == value) {
                return
            }
            mutatedFields = mutatedFields or 0x20
            field = value
        }

    override var ambientShadowColor: Long = LayerDefaults.shadowColor
        set(value) {
            // Colours are packed Longs compared by value, so assigning an equal colour sets no
            // bit.
            if (field != value) {
                mutatedFields = mutatedFields or 0x40
                field = value
            }
        }

    override var spotShadowColor: Long = LayerDefaults.shadowColor
        set(value) {
            if (field != value) {
                mutatedFields = mutatedFields or 0x80
                field = value
            }
        }

    override var rotationX: Float = 0.0f
        set(value) {
            if (field == value) {
                return
            }
            mutatedFields = mutatedFields or 0x100
            field = value
        }

    override var rotationY: Float = 0.0f
        set(value) {
            if (field == value) {
                return
            }
            mutatedFields = mutatedFields or 0x200
            field = value
        }

    override var rotationZ: Float = 0.0f
        set(value) {
            if (field == value) {
                return
            }
            mutatedFields = mutatedFields or 0x400
            field = value
        }

    override var cameraDistance: Float = 8.0f
        set(value) {
            if (field == value) {
                return
            }
            mutatedFields = mutatedFields or 0x800
            field = value
        }

    override var transformOrigin: Long = PivotOrigin.center
        set(value) {
            if (!PivotOrigin.equal(field, value)) {
                mutatedFields = mutatedFields or 0x1000
                field = value
            }
        }

    override var shape: LayerShape = BasicShapes.rectangle
        set(value) {
            // Shapes are compared with equals, so an equal but distinct shape instance sets no
            // bit.
            if (field != value) {
                mutatedFields = mutatedFields or 0x2000
                field = value
            }
        }

    override var clip: Boolean = false
        set(value) {
            if (field != value) {
                mutatedFields = mutatedFields or 0x4000
                field = value
            }
        }

    override var compositingStrategy: Int = 0
        set(value) {
            if (field == value) {
                return
            }
            mutatedFields = mutatedFields or 0x8000
            field = value
        }

    /**
     * size has no custom setter, so it never touches mutatedFields. The same holds for
     * graphicsDensity, layoutDirection and outline.
     */
    override var size: Long = LayerSize.unspecified

    var graphicsDensity: ScreenDensity = Densities.defaultDensity()

    var layoutDirection: UiDirection = UiDirection.Ltr

    override var renderEffect: LayerEffect? = null
        set(value) {
            if (field != value) {
                mutatedFields = mutatedFields or 0x20000
                field = value
            }
        }

    override var colorFilter: TintFilter? = null
        set(value) {
            if (field != value) {
                mutatedFields = mutatedFields or 0x40000
                field = value
            }
        }

    var outline: LayerOutline? = null

    override var blendMode: Int = PaintBlend.srcOver
        set(value) {
            if (field == value) {
                return
            }
            mutatedFields = mutatedFields or 0x80000
            field = value
        }

    override fun dpToSp(dp: Float): Long {
        return FontScalingDefaults.dpToSp(this, dp)
    }

    override fun dpSizeToSize(dpSize: Long): Long {
        return DensityDefaults.dpSizeToSize(dpSize, this)
    }

    override fun spToDp(sp: Long): Float {
        return FontScalingDefaults.spToDp(this, sp)
    }

    override fun intPxToDp(px: Int): Float {
        // Pixels become dp by dividing by the density: 44 px at density 2.75 gives 16 dp.
        return px / graphicsDensity.density
    }

    override fun pxToDp(px: Float): Float {
        return px / graphicsDensity.density
    }

    override fun pxToSp(px: Float): Long {
        // The value is converted to dp first, so dpToSp applies font scaling after the density
        // division.
        return dpToSp(pxToDp(px))
    }

    override val fontScale: Float
        get() = graphicsDensity.fontScale

    /**
     * Each assignment runs its setter and may set a bit, so clearing mutatedFields must stay the
     * last step. If it moved earlier, bits would remain for every property that was not already at
     * its default.
     */
    fun reset() {
        scaleX = 1.0f
        scaleY = 1.0f
        alpha = 1.0f
        translationX = 0.0f
        translationY = 0.0f
        shadowElevation = 0.0f
        val shadowColor = LayerDefaults.shadowColor
        ambientShadowColor = shadowColor
        spotShadowColor = shadowColor
        rotationX = 0.0f
        rotationY = 0.0f
        rotationZ = 0.0f
        cameraDistance = 8.0f
        transformOrigin = PivotOrigin.center
        shape = BasicShapes.rectangle
        clip = false
        renderEffect = null
        colorFilter = null
        blendMode = PaintBlend.srcOver
        compositingStrategy = 0
        size = LayerSize.unspecified
        outline = null
        mutatedFields = 0
    }

    override fun dpToPx(dp: Float): Float {
        // For example, 16 dp at density 2.75 gives 44 px.
        return graphicsDensity.density * dp
    }

    override val density: Float
        get() = graphicsDensity.density

    override fun roundSpToPx(sp: Long): Int {
        // Math.round rounds half up, so 10.5 px becomes 11 and -10.5 becomes -10.
        return Math.round(spToPx(sp))
    }

    override fun roundDpToPx(dp: Float): Int {
        return DensityDefaults.roundDpToPx(dp, this)
    }

    override fun spToPx(sp: Long): Float {
        return DensityDefaults.spToPx(sp, this)
    }

    override fun sizeToDpSize(size: Long): Long {
        return DensityDefaults.sizeToDpSize(size, this)
    }
}
