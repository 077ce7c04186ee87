/*
 * Declares an interface that adds no members to PlaybackListener.
 */
package com.zenritec.app.ui

interface Marker : PlaybackListener
