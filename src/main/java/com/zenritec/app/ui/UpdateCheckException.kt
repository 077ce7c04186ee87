package com.zenritec.app.ui

/** Thrown by [PackageVerifier] when the installed package is not signed with an accepted certificate. */
class UpdateCheckException(message: String) : Exception(message)
