/*
 * Declares one read-only Boolean property, isSatisfied, for implementers.
 */
package com.zenritec.app.ui

interface ConditionCheck {

    val isSatisfied: Boolean
}
