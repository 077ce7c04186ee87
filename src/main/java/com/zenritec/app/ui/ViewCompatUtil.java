package com.zenritec.app.ui;

import android.view.View;
import android.view.WindowInsets;

public abstract class ViewCompatUtil {

  // Wraps the root window insets and attaches the root view's bounds to them.
  public static InsetsCompat getRootInsets(View view) {
    WindowInsets insets = view.getRootWindowInsets();
    // Without root insets the result is null, not an empty wrapper.
    if (insets == null) {
      return null;
    }
    InsetsCompat compat = InsetsCompat.toInsetsCompat(/* host= */ null, insets);
    InsetsImpl impl = compat.impl;
    // Both calls write onto the same impl that the returned wrapper holds.
    impl.setRootWindowInsets(compat);
    impl.copyRootViewBounds(view.getRootView());
    return compat;
  }

  public static void setScrollIndicatorsCompat(View v, int indicators, int mask) {
    v.setScrollIndicators(indicators, mask);
  }
}
