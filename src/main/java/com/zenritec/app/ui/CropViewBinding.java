/*
 * Forwards crop events to a UCropView: a new crop rectangle goes to its c member and an aspect
 * ratio change to its e member.
 */
package com.zenritec.app.ui;

import android.graphics.RectF;

import com.yalantis.ucrop.view.UCropView;

public final class CropViewBinding implements CropOverlayListener, CropImageListener {
   public final UCropView cropView;

   public CropViewBinding(UCropView cropView) {
      this.cropView = cropView;
   }

   @Override
   public void onCropRectUpdated(RectF rect) {
      this.cropView.c.setCropRect(rect);
   }

   @Override
   public void onAspectRatioChanged(float ratio) {
      this.cropView.e.setTargetAspectRatio(ratio);
   }
}
