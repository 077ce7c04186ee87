package com.zenritec.app.ui

/**
 * Marcatore DSL che delimita l'ambito dei builder annotati.
 */
@DslMarker
annotation class DslScopeMarker
