/*
 * Read-only view of two work flags, readiness and dismissal.
 */
package com.zenritec.app.ui

interface WorkStateQuery {
    val isReady : Boolean
    val isDismissed : Boolean
}
