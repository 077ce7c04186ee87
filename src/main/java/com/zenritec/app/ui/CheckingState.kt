package com.zenritec.app.ui

/**
 * As a data object there is one stateless instance, printing as Checking.
 */
data object Checking : DownloadTracker.DownloadState()
