package com.zenritec.app.ui

import com.zenritec.app.models.CreateTransactionBody

/**
 * Thin pass-through; each call returns the ApiService result unchanged and adds no caching or
 * error handling.
 */
class TransactionRepository(private val api: ApiService) {

    suspend fun createTransaction(packageId: String): ApiResult {
        return api.createTransaction(CreateTransactionBody(packageId))
    }

    suspend fun fetchTransactions(): ApiResult {
        return api.getPackages()
    }

    suspend fun fetchSummary(): ApiResult {
        return api.getTransactionHistory()
    }

    companion object
}
