/*
 * Value listener fixed to Boolean values that adds no methods of its own.
 */
package com.zenritec.app.ui;

public interface BooleanCallback extends ValueListener<Boolean> {}
