/*
 * Passes payment calls to ApiService and returns its ApiResult unchanged. createTransaction wraps
 * the package id in a request body, and the two fetch methods return the package list and the
 * transaction history respectively.
 */
package com.zenritec.app.ui

import com.zenritec.app.models.CreateTransactionBody
import com.zenritec.app.models.CreateTransactionResponse
import com.zenritec.app.models.PaymentPackage
import com.zenritec.app.models.TransactionHistory

class TransactionRepository(private val api: ApiService) {

    suspend fun createTransaction(packageId: String): ApiResult<CreateTransactionResponse> {
        return api.createTransaction(CreateTransactionBody(packageId))
    }

    suspend fun fetchTransactions(): ApiResult<List<PaymentPackage>> {
        return api.getPackages()
    }

    suspend fun fetchSummary(): ApiResult<List<TransactionHistory>> {
        return api.getTransactionHistory()
    }

    companion object
}
