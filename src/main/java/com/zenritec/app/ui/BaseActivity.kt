package com.zenritec.app.ui

import androidx.appcompat.app.AppCompatActivity

/**
 * The base of the app's screens (phone and TV). Written with the members its subclasses call so far; the
 * screens' own code does the rest.
 */
open class BaseActivity : AppCompatActivity()
