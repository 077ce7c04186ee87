/*
 * An empty marker interface, marked deprecated in favour of BringIntoViewModifierNode.
 */
package com.zenritec.app.ui

@Deprecated("Use BringIntoViewModifierNode instead")
interface LegacyBringIntoView
