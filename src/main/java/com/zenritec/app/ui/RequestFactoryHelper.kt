/*
 * Builds an AccountRepository around the service returned by AppContextStore.apiService().
 */
package com.zenritec.app.ui

object RequestFactoryHelper {
    fun createDefault(): AccountRepository = AccountRepository(AppContextStore.apiService())
}
