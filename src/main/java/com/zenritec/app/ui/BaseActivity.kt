package com.zenritec.app.ui

import androidx.appcompat.app.AppCompatActivity

/** Base class of the app's AppCompat screens; its subclasses set their own content and window style. */
open class BaseActivity : AppCompatActivity()
