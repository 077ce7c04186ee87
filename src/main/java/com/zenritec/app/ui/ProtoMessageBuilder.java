/*
 * Builder started from ProtoRecord's default instance; clone delegates to cloneBuilder, and the
 * constructor ignores its marker.
 */
package com.zenritec.app.ui;

public final class ProtoMessageBuilder extends LiteMessageBuilder implements ProtoRecordOrBuilder{

    public ProtoMessageBuilder(BuilderMarker marker) {
        super(ProtoRecord.defaultInstance());
    }

    @Override
    public Object clone() {
        return cloneBuilder();
    }

    @Override
    public LiteMessage getDefaultInstanceForType() {
        return defaultInstance;
    }
}
