/*
 * Function object that returns a ViewParent's own parent, which may be null.
 */
package com.zenritec.app.ui

import android.view.ViewParent

object ParentAccessor : Function1<ViewParent, ViewParent?> {
    override fun invoke(child: ViewParent): ViewParent? {
        return child.parent
    }
}
