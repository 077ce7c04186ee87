/*
 * Holds a ready flag, false at first, and a CodecRegistry reference for a change listener.
 */
package com.zenritec.app.ui;

public final class ListenerState2 implements ListenerHost.ChangeListener {
  public boolean ready = false;
  public CodecRegistry config;
}
