/*
 * Not part of junrar: the helper that the app's decompiled RAR extraction calls to compare a header's type
 * (junrar's UnrarHeadertype) with the case number of its `when` branch (the type's ordinal + 1; 3 = FileHeader).
 */
package com.github.junrar.rarfile;

public final class RarHeaderTypes {
    private RarHeaderTypes() {}

    public static boolean matches(UnrarHeadertype headerType, int wanted) {
        return headerType != null && headerType.ordinal() + 1 == wanted;
    }
}
