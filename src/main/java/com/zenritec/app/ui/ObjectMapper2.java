/*
 * Interface fixing both ProtoMessageBuilderBase type parameters to Object, adding nothing.
 */
package com.zenritec.app.ui;

public interface ObjectMapper2 extends ProtoMessageBuilderBase<Object, Object> {
}
