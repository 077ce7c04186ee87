/*
 * Animates a tint colour on an app bar. On each frame of a float animator it blends a colour by
 * the animated fraction and pushes it to the target as a single-colour ColorStateList. Under
 * conditions read from the AppBarLayout on that frame, it then applies the same colour elsewhere
 * and notifies listeners.
 */
package com.zenritec.app.ui;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;

import com.google.android.material.appbar.AppBarLayout;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;

public final class AppBarTintUpdater implements ValueAnimator.AnimatorUpdateListener {
  public final AppBarLayout appBarLayout;
  public final ColorStateList tintList;
  public final TintTarget target;
  public final Integer tintColor;

  public AppBarTintUpdater(AppBarLayout appBarLayout, ColorStateList tintList, TintTarget target, Integer tintColor) {
    this.appBarLayout = appBarLayout;
    this.tintList = tintList;
    this.target = target;
    this.tintColor = tintColor;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator animation) {

    final AppBarLayout appBarLayout = this.appBarLayout;

    final AbstractCollection backgroundTintViews = appBarLayout.P;
    final ArrayList<AppBarLayout.b> backgroundTintViewListeners = appBarLayout.O;

    // The animator must produce Float values, because getAnimatedValue is cast straight to float
    // and an int animator would fail here.
    float animatedFraction = (float) animation.getAnimatedValue();

    // Only the default colour of tintList is blended, so any per-state colours in it play no part
    // in the animation.
    int baseColor = tintList.getDefaultColor();
    int currentAnimatedColor = AppUtils.blendColorWithAlpha(appBarLayout.T, animatedFraction, baseColor);
    ColorStateList currentAnimatedColorStateList = ColorStateList.valueOf(currentAnimatedColor);

    this.target.setFillColorList(currentAnimatedColorStateList);

    if (appBarLayout.U != null && (appBarLayout.V != null && appBarLayout.V.equals(this.tintColor))) {
      appBarLayout.U.setTint(currentAnimatedColor);
    }

    if (!backgroundTintViewListeners.isEmpty()) {
      for (AppBarLayout.b backgroundTintViewListener : backgroundTintViewListeners) {
        // The check reads the target's tint, not the listener, so on a given frame either every
        // listener is notified or none is.
        final boolean hasTintBackground = this.target.drawableState.tint != null;
        if (hasTintBackground) {
        	backgroundTintViewListener.a();
        }
      }
    }

    if (!backgroundTintViews.isEmpty()) {
      Iterator iterator = backgroundTintViews.iterator();
      if (iterator.hasNext()) {
        iterator.next().getClass();
        throw new ClassCastException();
      }
    }
  }

}
