/*
 * Fixes both type parameters of ProtoMessageBuilderBase to Object and adds no members.
 */
package com.zenritec.app.ui;

public interface ObjectMapping extends ProtoMessageBuilderBase<Object, Object> {
}
