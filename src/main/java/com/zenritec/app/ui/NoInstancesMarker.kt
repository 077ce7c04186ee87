/*
 * Empty class that only its own body could instantiate, through the private constructor.
 */
package com.zenritec.app.ui

class NoInstancesMarker private constructor()
