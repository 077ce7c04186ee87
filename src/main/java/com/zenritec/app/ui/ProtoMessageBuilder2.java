/*
 * Builder for ProtoMessage2 that starts from the message's default instance. Cloning and the
 * default-instance query both use state and methods inherited from MessageBuilder.
 */
package com.zenritec.app.ui;

public final class ProtoMessageBuilder2 extends MessageBuilder implements ProtoMessage2OrBuilder {
   public ProtoMessageBuilder2(BuilderKey key) {
      super(ProtoMessage2.getDefaultInstance());
   }

   @Override
   public final Object clone() {
      return cloneBuilder();
   }

   @Override
   public final MessageBase getDefaultInstanceForType() {
      return defaultInstance;
   }
}
