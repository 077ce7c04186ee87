/*
 * Single-method contract turning a SingleSelectionLayout into a TextSelection.
 */
package com.zenritec.app.ui

interface FactoryProvider {
    fun create(layout: SingleSelectionLayout): TextSelection

}
