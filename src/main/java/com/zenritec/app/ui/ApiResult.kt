package com.zenritec.app.ui

/** The Retrofit response that the app's API interfaces return (renamed in the decompiled code). */
typealias ApiResult<T> = retrofit2.Response<T>
