package com.zenritec.app.ui

import android.app.Application

/**
 * Base ViewModel that requires an Application instance.
 */
abstract class ApplicationViewModel(application: Application) : CloseableViewModel() {
    /**
     * Stored as given; subclasses reach the Application through this property.
     */
    val application: Application = application
}
