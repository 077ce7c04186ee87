/*
 * Contract for mapping an ImageInput to any value, or to null.
 */
package com.zenritec.app.ui

interface ValueMapper {
    fun map(input: ImageInput): Any?
}
