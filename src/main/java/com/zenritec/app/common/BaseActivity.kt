package com.zenritec.app.common

import androidx.appcompat.app.AppCompatActivity

/** The base of the account screens of the common package (activation, forgotten password). */
open class BaseActivity : AppCompatActivity()
