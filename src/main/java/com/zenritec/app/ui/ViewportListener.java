/*
 * Receives viewport callbacks: drawing a page within clip bounds, scale changes, page switches,
 * reset and end.
 */
package com.zenritec.app.ui;

import android.graphics.RectF;

interface ViewportListener {
  void reset();
  void onEnd();
  void onDraw(int currentPage, Viewport viewport, RectF clipBounds);
  void onScale(Viewport previous, Viewport current);
  void onPageChanged(int page);
}
