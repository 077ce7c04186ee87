/*
 * Declares the tracking calls an analytics backend must accept, for screens, events, users,
 * actions, exceptions, pairs and referrers, all with nullable arguments.
 */
package com.zenritec.app.ui

interface AnalyticsTracker {
    fun trackScreen(name: String?)
    fun trackEvent(category: String?, action: String?, label: String?)
    fun trackUser(userId: String?)
    fun trackAction(action: String?)
    fun trackEventWithParams(name: String?, params: MutableMap<String?, Any?>?)
    fun trackException(exception: Exception?)
    fun trackPair(key: String?, value: String?)
    fun trackReferrer(referrer: String?)
}
