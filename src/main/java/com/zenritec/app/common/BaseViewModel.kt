package com.zenritec.app.common

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/** Base class of the view models that need the application (the radio screen's). */
open class BaseViewModel(application: Application) : AndroidViewModel(application)
