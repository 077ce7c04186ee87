/*
 * Declares a MeasureDensity subtype that returns a list of items for a key and an optional
 * two-argument factory.
 */
package com.zenritec.app.ui

import kotlin.jvm.functions.Function2

interface ItemPager : MeasureDensity {
    fun fetchItems(key: Any?, lazyFactory: Function2<Any, Any?, Any>?): List<Any>
}
