/*
 * Defers building a layout node: each invoke creates a LayoutNodeBuilder from the stored arguments
 * and returns its getLayoutNode result.
 */
package com.zenritec.app.ui

import android.content.Context
import android.view.View

class LayoutNodeFactory(val context: Context, val callback: (Any?) -> Any?, val parent: ParentLink, val scope: ScopeHolder, val depth: Int, val view: View) : () -> Any? {

    override fun invoke(): Any? = LayoutNodeBuilder(context, callback, parent, scope, depth, view as LayoutOwner).getLayoutNode()
}
