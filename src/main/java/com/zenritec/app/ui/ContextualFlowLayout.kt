/*
 * Deprecated, experimental marker interface that adds nothing beyond what ModalBottomSheetScope
 * declares.
 */
package com.zenritec.app.ui

@Experimental
@Deprecated(message = "ContextualFlowLayouts are no longer maintained")
@StableContract
@UnstableLayoutApi
interface ContextualFlowLayout : ModalBottomSheetScope
