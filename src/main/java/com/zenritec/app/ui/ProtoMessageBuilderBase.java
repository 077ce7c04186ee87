/*
 * Generic marker interface over message and builder types, adding no methods.
 */
package com.zenritec.app.ui;

public interface ProtoMessageBuilderBase<MessageType, BuilderType> extends ViewModelMarker {
}
