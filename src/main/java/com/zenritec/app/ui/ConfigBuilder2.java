/*
 * Collects image-request settings, display options and three lazy dependencies, then assembles
 * them with the application context into a WeakStateHolder. Lazies still null at build time get
 * defaults: the first two come from LazyProvider bound to this builder, the third from
 * OkHttpClientDefault. withRetryPolicy swaps the stored settings for a copy that uses a cross-fade
 * transition, so it must run before build to take effect.
 */
package com.zenritec.app.ui;

import android.content.Context;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

public final class ConfigBuilder2 {

   public final Context appContext;
   public ImageRequestDefaults settings;
   public Lazy lazyPrimary;
   public Lazy lazySecondary;
   public Lazy lazyTertiary;
   public PlayerDisplayOptions options;

   public ConfigBuilder2(Context context) {

      // Keeps the application context rather than the passed one, so the builder does not hold a
      // short-lived context.
      appContext = context.getApplicationContext();
      this.settings = ImageDefaults.DEFAULT;
      this.lazyPrimary = null;
      this.lazySecondary = null;
      this.lazyTertiary = null;
      this.options = new PlayerDisplayOptions(false, false, false, 0, null,
         31, null);
   }

   public final WeakStateHolder build() {
      ImageRequestDefaults settings = this.settings;
      Lazy primary = this.lazyPrimary;
      Lazy primaryLazy;
      Lazy secondaryLazy;
      // LazyKt.lazy defers running the LazyProvider until the value is first read, not at build
      // time.
      if (primary == null) {
         primaryLazy = LazyKt.lazy(new LazyProvider(this, 0));
      } else {
         primaryLazy = primary;
      }
      Lazy secondary = this.lazySecondary;
      if (secondary == null) {
         secondaryLazy = LazyKt.lazy(new LazyProvider(this, 1));
      } else {
         secondaryLazy = secondary;
      }
      Lazy tertiary = this.lazyTertiary;
      if (tertiary == null) {
         tertiary = LazyKt.lazy(CompositionLocalDefaults.OkHttpClientDefault);
      }

      // All five component lists start empty, and nothing is added to them here.
      var components = new ComponentList(CollectionsKt.emptyList(),
         CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()
      );
      return new WeakStateHolder(
         this.appContext, settings, primaryLazy, secondaryLazy,
         tertiary, components, this.options
      );
   }

   public final void withRetryPolicy() {
      ImageRequestDefaults config;
      CrossFadeTransition.Factory transitionFactory = new CrossFadeTransition.Factory(100, false, 2, null);
      // Builds a copy of the current settings with the cross-fade factory passed in and stores it
      // in place of the old settings.
      config = ImageRequestDefaults.copy(this.settings, null, transitionFactory, 32751);
      settings = config;
   }
}
