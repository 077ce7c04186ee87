/* Stand-in for junrar's header type check (UnrarHeadertype); see com.github.junrar.Archive. */
package com.github.junrar.rarfile;

public final class RarHeaderTypes {
    private RarHeaderTypes() {}

    public static boolean matches(int headerType, int wanted) {
        return headerType == wanted;
    }
}
