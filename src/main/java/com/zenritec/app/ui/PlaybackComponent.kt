/*
 * Joins PlaybackBase, MediaEventListener and DescriptorDsl.Listener into one type without adding
 * members.
 */
package com.zenritec.app.ui

interface PlaybackComponent2 : PlaybackBase, MediaEventListener, DescriptorDsl.Listener
