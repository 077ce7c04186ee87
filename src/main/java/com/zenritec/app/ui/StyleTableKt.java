/*
 * Builds a static table of color-space transforms keyed by a packed pair of space ids. It holds an
 * identity transform for the primary space and one transform in each direction between the primary
 * and secondary spaces. Both ids must fit in six bits for the keys to stay distinct.
 */
package com.zenritec.app.ui;

public abstract class StyleTableKt {
    public static final IntKeyMap STYLE_TABLE;

    static {
        ColorSpaceBase primary = ColorSpaces.primarySpace;
        int primaryKey = primary.id;
        RenderingIntent.Companion companion = RenderingIntent.Companion;
        companion.getClass();
        // Keys pack the source id in the high six bits and the destination id in the low six bits
        int identityKey = primaryKey | primaryKey << 6;
        ColorSpaceTransform.Companion.getClass();
        companion.getClass();
        int intent = RenderingIntent.defaultIntent;
        IdentityTransform identityTransform = new IdentityTransform(primary, primary, intent, null);
        int primaryId = primary.id;
        ColorSpaceBase secondary = ColorSpaces.secondarySpace;
        // With a primary id of 2 and a secondary id of 5, this key is 5<<6|2 = 322, and the
        // backward key below is 2<<6|5 = 133.
        int forwardKey = secondary.id << 6 | primaryId;
        ColorSpaceTransform forwardTransform = new ColorSpaceTransform(primary, secondary, 0, null);
        int backwardKey = primaryId << 6 | secondary.id;
        ColorSpaceTransform backwardTransform = new ColorSpaceTransform(secondary, primary, 0, null);
        IntKeyMap empty = IntKeyMaps.EMPTY;
        IntKeyMap table = new IntKeyMap(0, 1, null);
        table.put(identityKey, identityTransform);
        table.put(forwardKey, forwardTransform);
        table.put(backwardKey, backwardTransform);
        // The finished table holds three entries, one for each key put above.
        STYLE_TABLE = table;
    }
}
