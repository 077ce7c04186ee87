/*
 * Turns a URL string into an ACTION_VIEW intent and starts it from the stored Context.
 */
package com.zenritec.app.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens URLs with an external activity.
 */
public final class UrlOpener implements UrlHandler {
  public final Context context;

  public UrlOpener(Context context) {
    this.context = context;
  }

  @Override
  public final void openUrl(String url) {
    try {
      context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    } catch (ActivityNotFoundException exception) {
      // With no activity to handle the Uri, the error is rethrown as IllegalArgumentException
      // keeping the cause, its message built by ColorArgbFormatter.concatWithSeparator from the
      // URL.
      throw new IllegalArgumentException(ColorArgbFormatter.concatWithSeparator("Can't open ", '.', url), exception);
    }
  }
}
