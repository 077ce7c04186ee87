/*
 * Declares an empty interface marked with the ExperimentalToolingApi annotation.
 */
package com.zenritec.app.ui

@ExperimentalToolingApi
interface MarkerAnnotated
