/*
 * Exposes a mutable reflective reference to FilterOptions' year property.
 */
package com.zenritec.app.ui

import kotlin.reflect.KMutableProperty1

class YearPropertyReference private constructor() {
    companion object {
        val YEAR: KMutableProperty1<FilterOptions, Int?> = FilterOptions::year
    }
}
