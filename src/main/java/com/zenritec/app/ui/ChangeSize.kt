/*
 * Bundles an alignment, size-mapping function, animation spec and clip flag.
 */
package com.zenritec.app.ui

data class ChangeSize(
    val alignment: ContentAlignment,
    val size: (Any?) -> Any? = MappingLambda.defaultSize,
    val animationSpec: AnimationSpec3,
    val clip: Boolean = true
)
