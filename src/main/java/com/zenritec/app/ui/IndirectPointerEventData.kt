package com.zenritec.app.ui

/**
 * A packed-value wrapper carrying metadata for indirect pointer events.
 */
@JvmInline
internal value class IndirectPointerEventData private constructor(val packedValue: Long) {

    /**
     * The constructor is private, so only this class creates values.
     */
    internal companion object
}
