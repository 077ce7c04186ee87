/*
 * Holds the surface colour role. Loading the class also reads the base elevation, default item and
 * extra-large corner values.
 */
package com.zenritec.app.ui;

public abstract class ThemeDefaults {
    public static final ColorKey surfaceRole = ColorKey.SurfaceContainer;

    static {
        float elevation = ElevationValues.base;
        TokenValues.Item item = TokenValues.defaultItem;
        ShapeKey shapeKey = ShapeKey.CornerExtraLarge;
    }
}
