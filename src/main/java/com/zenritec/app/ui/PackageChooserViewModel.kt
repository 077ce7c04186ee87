/*
 * Keeps the billing lists in state flows, fed by two request flows that share one refresh signal.
 * Collecting fetchPackages or fetchTransactionHistory runs a repository call each time
 * refreshMovies emits. The result is written to packages or transactions, and any failure message
 * goes to the shared error flow. Nothing loads until refreshMovies is called.
 */
package com.zenritec.app.ui

import androidx.lifecycle.ViewModel
import com.zenritec.app.models.PaymentPackage
import com.zenritec.app.models.TransactionHistory
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

/**
 * The billing screens' state: the packages on sale (packageChooser) and the account's transactions
 * (PaymentHistory). Each fetch flow loads again whenever refreshMovies() is called.
 */
class PackageChooserViewModel(
    private val repository: TransactionRepository = TransactionRepository(AppContextStore.apiService()),
) : ViewModel() {
    /**
     * replay = 1 lets a collector that starts after refreshMovies still get the last signal.
     * DROP_OLDEST keeps tryEmit from failing. Before the first call, both fetch flows emit
     * nothing.
     */
    private val refresh = MutableSharedFlow<Unit>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private val packages = MutableStateFlow<List<PaymentPackage>>(emptyList())
    private val transactions = MutableStateFlow<List<TransactionHistory>>(emptyList())
    /**
     * Both loads share this flow, so it holds the outcome of whichever finished last; a success
     * writes null.
     */
    private val error = MutableStateFlow<String?>(null)

    val chooseModel: StateFlow<List<PaymentPackage>> = packages
    val transactionHistory: StateFlow<List<TransactionHistory>> = transactions
    /** The message of the last failed load, or null. */
    val errorMessage: StateFlow<String?> = error

    fun refreshMovies() {
        refresh.tryEmit(Unit)
    }

    /**
     * Each collector runs its own request per signal. A failure re-emits the previous list, for
     * example the same two packages after a network error.
     */
    fun fetchPackages(): Flow<List<PaymentPackage>> = refresh.map {
        val result = safeApiCall { repository.fetchTransactions() }
        error.value = result.exceptionOrNull()?.message
        result.getOrNull()?.also { packages.value = it } ?: packages.value
    }

    fun fetchTransactionHistory(): Flow<List<TransactionHistory>> = refresh.map {
        val result = safeApiCall { repository.fetchSummary() }
        error.value = result.exceptionOrNull()?.message
        result.getOrNull()?.also { transactions.value = it } ?: transactions.value
    }
}
