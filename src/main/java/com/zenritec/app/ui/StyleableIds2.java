/*
 * Holds five public int arrays of attribute identifiers, grouped as sheet, pager, toolbar, divider
 * and chip. Each entry's index follows its declaration order, so code reading these arrays by
 * position depends on that order.
 */
package com.zenritec.app.ui;

public abstract class StyleableIds2 {

    public static final int[] sheetAttrs = {16842960, 2130969052, 2130969138, 2130969152, 2130969478, 2130969902, 2130969903, 2130969904, 2130969905, 2130969906, 2130969965};
    public static final int[] pagerAttrs = {16842755, 16843245, 2130968649, 2130969785};
    public static final int[] toolbarAttrs = {16844014, 2130968579, 2130969701, 2130970438};
    public static final int[] dividerAttrs = {2130970137};
    public static final int[] chipAttrs = {16842753, 16842960, 2130969973};
}
