/*
 * Empty interface that carries only the ScopeMarker annotation.
 */
package com.zenritec.app.ui

@ScopeMarker
interface Scopable
