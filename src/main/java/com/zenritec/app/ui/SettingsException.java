/*
 * An AppException subtype that is built from a message string alone.
 */
package com.zenritec.app.ui;

public final class SettingsException extends AppException {

  public SettingsException(String message) {
    super(message);
  }
}
