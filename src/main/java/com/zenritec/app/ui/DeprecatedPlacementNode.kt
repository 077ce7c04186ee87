/*
 * Deprecated interface that only extends UnplacedAwareNode and adds no members.
 */
package com.zenritec.app.ui

@Deprecated(
    message = "Was renamed to UnplacedAwareModifierNode",
    replaceWith = ReplaceWith("UnplacedAwareModifierNode")
)
interface DeprecatedPlacementNode : UnplacedAwareNode
