package com.zenritec.app.common

import com.zenritec.app.intefaces.ApiInterfaces
import n8.ApiClient

/** The app's API client (made once, on first use). */
object ApiService {
    fun getInstance(): ApiInterfaces = ApiClient.getApiInterfaces()
}
