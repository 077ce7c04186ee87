/*
 * A Function2 that a Compose runtime calls with a composer and changed flags. Its kind, set by the
 * constructor used, chooses one of two bodies. Kind 0 renders the main top bar through
 * MainTopBarKt.topBarContent. Any other kind calls SwitchDefaults2.render. The fields are shared
 * slots whose meaning depends on kind. route holds the route or a modifier, state holds the
 * navigator or colors, context holds the Context or a data source, and onClick holds a callback or
 * a TimerProvider.
 */
package com.zenritec.app.ui;

import android.content.Context;

import com.zenritec.app.lemuroid.app.mobile.feature.main.MainRoute;
import com.zenritec.app.lemuroid.app.mobile.feature.main.MainTopBarKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MainTopBarContent implements Function2 {
  public final int kind;
  public final Object route;
  public final boolean showActions;
  public final boolean showTitle;
  public final Object state;
  public final Object context;
  public final Object onClick;
  public final int flags;

  /**
   * Sets kind 1. The field names do not match what is stored: the modifier goes into route, the
   * colors into state, the data source into context and the TimerProvider into onClick.
   */
  public MainTopBarContent(
      ComposeModifier modifier,
      boolean showActions,
      boolean showTitle,
      ToggleColors colors,
      VideoDataSource content,
      TimerProvider onRemoveClick,
      int flags) {
    this.kind = 1;
    this.route = modifier;
    this.showActions = showActions;
    this.showTitle = showTitle;
    this.state = colors;
    this.context = content;
    this.onClick = onRemoveClick;
    this.flags = flags;
  }

  /**
   * Sets kind 0, which stores the top-bar arguments under their matching field names.
   */
  public MainTopBarContent(
      MainRoute route, Navigator navigator, Context context, boolean showActions, boolean showTitle, Function0 onClick, int flags) {
    this.kind = 0;
    this.route = route;
    this.state = navigator;
    this.context = context;
    this.showActions = showActions;
    this.showTitle = showTitle;
    this.onClick = onClick;
    this.flags = flags;
  }

  @Override
  public final Object invoke(Object composer, Object changed) {
    switch (this.kind) {
      case 0:
        // The caller's flags are passed through unchanged, and topBarContent's own result is
        // returned.
        int intValue = (Integer) changed;
        return MainTopBarKt.topBarContent(
            (MainRoute) this.route,
            (Navigator) this.state,
            (Context) this.context,
            this.showActions,
            this.showTitle,
            (Function0) this.onClick,
            this.flags,
            (ComposerHandle) composer,
            intValue
        );
      // Handles kind 1 and any other kind value.
      default:
        ComposerHandle composer2 = (ComposerHandle) composer;
        ((Integer) changed).getClass();
        // The caller's flags are only checked for null. The stored flags with bit 0 set are used
        // instead, so stored flags of 6 give changedFlags(7).
        int changedFlags = ComposeHelpers.changedFlags(
            this.flags | 1);
        ToggleColors shape = (ToggleColors) this.state;
        VideoDataSource interactionSource = (VideoDataSource) this.context;
        TimerProvider onClick = (TimerProvider) this.onClick;
        SwitchDefaults2.render(
            (ComposeModifier) this.route, this.showActions, this.showTitle, shape, interactionSource, onClick, composer2, changedFlags);
        return Unit.INSTANCE;
    }
  }
}
