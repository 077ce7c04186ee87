/*
 * Builder seeded with ProtoMessage's default instance; clone goes through copyBuilder, and the
 * default-instance query returns the inherited defaultInstance field.
 */
package com.zenritec.app.ui;

public final class ProtoBuilder extends GeneratedBuilder implements MessageOrBuilder {
    public ProtoBuilder(BuilderAccess options) {
        super(ProtoMessage.defaultInstance());
    }

    @Override // java.lang.Object
    public final Object clone() {
        return copyBuilder();
    }

    @Override
    public final GeneratedMessage getDefaultInstanceForType() {
        return defaultInstance;
    }
}
