/*
 * Declares a marker annotation that has no parameters.
 */
package com.zenritec.app.ui

annotation class ModelMarker
