package com.zenritec.app.common

import androidx.appcompat.app.AppCompatActivity

/** Base class of the account screens that import it from this package (activation, forgotten password). */
open class BaseActivity : AppCompatActivity()
