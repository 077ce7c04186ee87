/*
 * Wraps a coroutine SendChannel as an Emitter and keeps it in a public final field.
 */
package com.zenritec.app.ui;

import kotlinx.coroutines.channels.SendChannel;

public final class ChannelEmitter implements Emitter {
   public final SendChannel channel;

   public ChannelEmitter(SendChannel channel) {
      this.channel = channel;
   }
}
