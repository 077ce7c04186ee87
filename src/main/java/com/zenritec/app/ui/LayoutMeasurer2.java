package com.zenritec.app.ui;

/**
 * Declares a query for intrinsic size and a measure call that takes a scope and an input.
 */
@KeepMembers
public interface LayoutMeasurer2 {
   LayoutResult getIntrinsicSize();

   LayoutResult measure(LayoutScope scope, LayoutInput input);
}
