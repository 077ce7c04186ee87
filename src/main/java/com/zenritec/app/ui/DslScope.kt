package com.zenritec.app.ui

/**
 * DSL marker for builder scopes.
 */
@DslMarker
annotation class DslScope
