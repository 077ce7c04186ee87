package com.zenritec.app.common

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/** Base of the app's view models that need the Application (e.g. RadioViewModel). */
abstract class BaseViewModel(application: Application) : AndroidViewModel(application)
