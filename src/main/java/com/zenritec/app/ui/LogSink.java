/*
 * A contract for a logging target that accepts messages at several levels, keyed values, a
 * start–end range and a shouldLog query.
 */
package com.zenritec.app.ui;

public interface LogSink {
  void write(Long selectionStart, Long selectionEnd);

  boolean shouldLog();

  void error(Exception error);

  void record(Object value, String key);

  void clear();

  void log(Object... args);

  void info(String infoMessage);

  void warn(String warnMessage);

  void write(Object message);
}
