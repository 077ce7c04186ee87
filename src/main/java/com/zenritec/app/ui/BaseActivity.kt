package com.zenritec.app.ui

import androidx.appcompat.app.AppCompatActivity

/** The base of the app's phone screens (LoginActivity, HomeActivity, LinkDeviceQRActivity...). */
open class BaseActivity : AppCompatActivity()
