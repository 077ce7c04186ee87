/*
 * Composition whose content can be replaced and that can be deactivated.
 */
package com.zenritec.app.ui

public interface DeactivatableContent : ContentComposition {

    public fun setContent(content: Function2<*, *, *>)

    public fun deactivate()
}
