/*
 * View subclass that passes all four style constructor arguments to StyledWidgetBase and adds
 * public size, padding, gravity, maxLines and checked fields.
 */
package com.zenritec.app.ui;

import android.content.Context;
import android.util.AttributeSet;

public final class StyledWidget extends StyledWidgetBase {

  public int size;
  public int padding;
  public int gravity;
  public int maxLines;
  public boolean checked;

  public StyledWidget(Context context, AttributeSet attrs,
      int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

}
