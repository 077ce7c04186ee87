package com.zenritec.app.annotation

/** Marks the app's data models (LinkCodeResponse, ForgetPasswordChooser...). */
@Target(AnnotationTarget.CLASS)
annotation class StableModel
