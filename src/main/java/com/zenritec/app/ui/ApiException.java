/*
 * A checked exception that carries either a ProcessingException cause or a message, plus an
 * Indexed value exposed as errorInfo.
 */
package com.zenritec.app.ui;

public final class ApiException extends Exception {

  public final Indexed errorInfo;

  public ApiException(ProcessingException tokenSource, Indexed info) {
    super(tokenSource);
    this.errorInfo = info;
  }

  public ApiException(String message, Indexed info) {
    super(message);
    this.errorInfo = info;
  }
}
