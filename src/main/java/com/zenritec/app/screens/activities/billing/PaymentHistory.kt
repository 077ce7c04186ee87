/*
 * Lists the user's past transactions in a pull-to-refresh RecyclerView. onCreateView checks the
 * three required views and builds the binding. onViewCreated gets the activity-scoped
 * PackageChooserViewModel, attaches a TransactionHistoryState adapter, starts
 * fetchTransactionHistory and collects transactionHistory into the adapter. Each emitted list
 * replaces the adapter's list and hides the refresh spinner, while a swipe or the delayed first
 * call asks the ViewModel to refresh. Both collectors run in the view lifecycle scope, so they
 * stop when the view is destroyed.
 */
package com.zenritec.app.screens.activities.billing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.button.MaterialButton
import com.vibox.play.R
import com.zenritec.app.ui.FragmentPaymentHistoryBinding as ChannelListBinding
import com.zenritec.app.ui.PackageChooserViewModel
import androidx.lifecycle.lifecycleScope
import com.zenritec.app.ui.Marker7
import com.zenritec.app.ui.TransactionHistoryState
import com.zenritec.app.ui.ViewFinder
import androidx.lifecycle.ViewModelProvider as ViewModelProviderFactory

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@Marker7
class PaymentHistory : Fragment() {

    // Properti binding menggunakan 'lateinit' untuk binding akses langsung
    lateinit var binding: ChannelListBinding

    // ViewModel dan adapter diinisialisasi dengan 'lateinit'
    lateinit var viewModel: PackageChooserViewModel
    /**
     * TransactionHistoryState serves as the list adapter here and is created anew for each view.
     */
    private lateinit var rvAdapter: TransactionHistoryState

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_payment_history, container, false)
        // The id of the last view looked up is reported when a required view is missing
        var missingId = R.id.backButton
        // missingId names the view currently being looked up, so the exception below reports the
        // first absent one.
        val backButton = ViewFinder.findChildViewById(rootView, R.id.backButton) as MaterialButton?
        if (backButton != null) {
            missingId = R.id.swipeRefreshLayout
            val swipeRefreshLayout = ViewFinder.findChildViewById(rootView, R.id.swipeRefreshLayout) as SwipeRefreshLayout?
            if (swipeRefreshLayout != null) {
                missingId = R.id.transaction_history_rv
                val transactionHistoryRv = ViewFinder.findChildViewById(rootView, R.id.transaction_history_rv) as RecyclerView?
                if (transactionHistoryRv != null) {
                    // The cast requires the inflated root to be a CoordinatorLayout.
                    binding = ChannelListBinding(
                        rootView as CoordinatorLayout, backButton, swipeRefreshLayout, transactionHistoryRv
                    )

                    return binding.root
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + rootView.resources.getResourceName(missingId)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Inisialisasi ViewModel dan Adapter
        viewModel = ViewModelProviderFactory(requireActivity()).get(PackageChooserViewModel::class.java)
        // The ViewModel comes from requireActivity(), so fragments of the same activity share one
        // instance, while the adapter is new for each view.
        rvAdapter = TransactionHistoryState()

        // Pengaturan RecyclerView
        with(binding.transactionHistoryRv as RecyclerView) {
            adapter = rvAdapter
            // Declares that item changes do not change the RecyclerView's own size, which skips a
            // relayout of the list container.
            setHasFixedSize(true)
            // With no item animator, a submitList that replaces rows swaps them without change
            // animations.
            itemAnimator = null
            layoutManager = LinearLayoutManager(requireContext())
        }

        // Fetch data menggunakan ViewModel
        viewLifecycleOwner.lifecycleScope.launch {
            // collect() with no action runs the flow and discards its values; rows reach the list
            // only through the transactionHistory collector below.
            viewModel.fetchTransactionHistory().collect()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest drops unfinished handling when a newer list arrives, and every
            // emission, even an empty list, stops the spinner.
            viewModel.transactionHistory.collectLatest { rvAdapter.submitList(it); (binding.swipeRefreshLayout as SwipeRefreshLayout).isRefreshing = false }
        }

        // Mengatur SwipeRefreshLayout
        with(binding.swipeRefreshLayout as SwipeRefreshLayout) {
            // The spinner shows at once and stays until the first list is emitted.
            isRefreshing = true
            setOnRefreshListener { viewModel.refreshMovies() }
            // Besides a swipe, one refresh is requested 400 ms after setup.
            view.postDelayed({ viewModel.refreshMovies() }, 400)
        }

    }
}
