package com.zenritec.app.ui

/**
 * Has no members of its own, so one object can be passed where both PlaybackSource and DrmSource
 * are expected.
 */
interface DrmMediaSource : PlaybackSource, DrmSource
