/*
 * Fixes both type parameters of TransformBase to Object and adds no members.
 */
package com.zenritec.app.ui;

public interface ObjectTransform extends TransformBase<Object, Object> {
}
