/*
 * Public static array of thirteen integer ids in ascending order; the reference is final, but its
 * elements can still be written.
 */
package com.zenritec.app.ui;

public abstract class ViewAttributeIds {
    public static final int[] ATTRS = {
        16843071,
        16843072,
        2130968775,
        2130968776,
        2130968777,
        2130968780,
        2130968781,
        2130968783,
        2130968976,
        2130968977,
        2130968979,
        2130968980,
        2130968982
    };
}
