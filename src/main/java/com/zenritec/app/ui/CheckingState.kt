/*
 * Singleton DownloadState subtype of UpdateViewModel that carries no data.
 */
package com.zenritec.app.ui

import com.zenritec.app.ui.UpdateViewModel as DownloadTracker

data object CheckingState : DownloadTracker.DownloadState()
