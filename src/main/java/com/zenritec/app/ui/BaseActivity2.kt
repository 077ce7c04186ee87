package com.zenritec.app.ui

import androidx.appcompat.app.AppCompatActivity

/** The base of the app's form screens (SignUpActivity, ResetOtpActivity, MainActivity). */
open class BaseActivity2 : AppCompatActivity()
