/*
 * Fills the channelHandler field of a ChannelUpdateWork that already exists, using the
 * ChannelHandler provider passed to create. Each injectMembers call asks that provider again and
 * writes the result straight into the field.
 */
package com.zenritec.app.lemuroid.app.tv.channel;

import dagger.MembersInjector;
import javax.inject.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

@QualifierMetadata
@DaggerGenerated
public final class ChannelUpdateWork_MembersInjector
    implements MembersInjector<ChannelUpdateWork> {
  private final Provider<ChannelHandler> channelHandlerProvider;

  /**
   * The constructor is private, so instances come only from create.
   */
  private ChannelUpdateWork_MembersInjector(Provider<ChannelHandler> channelHandlerProvider) {
    this.channelHandlerProvider = channelHandlerProvider;
  }

  public static MembersInjector<ChannelUpdateWork> create(
      Provider<ChannelHandler> channelHandlerProvider) {
    return new ChannelUpdateWork_MembersInjector(channelHandlerProvider);
  }

  @InjectedFieldSignature("com.zenritec.app.lemuroid.app.tv.channel.ChannelUpdateWork.channelHandler")
  public static void injectChannelHandler(
      ChannelUpdateWork instance, ChannelHandler channelHandler) {
    // This is a direct field write with no null check. A null handler is stored as is, and a null
    // instance throws NullPointerException.
    instance.channelHandler = channelHandler;
  }

  @Override
  public void injectMembers(ChannelUpdateWork instance) {
    injectChannelHandler(instance, channelHandlerProvider.get());
  }
}
