/*
 * Sealed FontSource subtype that always passes assumeCompoundString as true.
 */
package com.zenritec.app.ui

sealed class BaseFlowNode : FontSource(
    assumeCompoundString = true,)
