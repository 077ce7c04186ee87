/*
 * Serializable single-method interface that turns an InsetsAnimationState and a TransformInput
 * into a TransformResult.
 */
package com.zenritec.app.ui;

import java.io.Serializable;

public interface ModelTransformer extends Serializable {
    public TransformResult transform(InsetsAnimationState insetsAnimationState, TransformInput input);
}
