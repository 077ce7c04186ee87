package com.zenritec.app.ui

import androidx.appcompat.app.AppCompatActivity

/** The base of the TV login screen. */
open class CompatBaseActivity : AppCompatActivity()
