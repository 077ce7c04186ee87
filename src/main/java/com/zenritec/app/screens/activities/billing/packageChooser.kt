/*
 * Lets the user pick one payment package from a pull-to-refresh list and then confirm it.
 * onCreateView checks the four required views and builds the binding. onViewCreated sets up a
 * ListAdapter, fetches packages through the activity-scoped PackageChooserViewModel and feeds
 * chooseModel emissions into the adapter. Tapping a row stores that package in selectedPackage and
 * reveals the confirm button. Each button's clicks go to its own PackageChooserClick, which is
 * given this fragment and a code.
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
import com.zenritec.app.models.PaymentPackage
import com.zenritec.app.ui.FragmentPackageChooserBinding as ChooserBinding
import androidx.lifecycle.lifecycleScope
import com.zenritec.app.ui.ListAdapter
import com.zenritec.app.ui.Marker7
import com.zenritec.app.ui.PackageChooserClick
import com.zenritec.app.ui.PackageChooserViewModel
import com.zenritec.app.ui.ViewFinder
import androidx.lifecycle.ViewModelProvider as ViewModelProviderFactory
import com.zenritec.app.utils.widgets.BootstrapButton

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@Marker7
class packageChooser : Fragment() {


    /**
     * Its primaryView holds the package RecyclerView and secondaryView the SwipeRefreshLayout,
     * which is why those fields are cast on use.
     */
    private lateinit var binding: ChooserBinding
    private lateinit var viewModel: PackageChooserViewModel
    private lateinit var rvAdapter: ListAdapter
    /**
     * Null until a row is tapped; each later tap overwrites it with that row's item, cast to
     * PaymentPackage.
     */
    var selectedPackage: PaymentPackage? = null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inisialisasi layout
        val view = inflater.inflate(R.layout.fragment_package_chooser, container, false)

        // Binding antarmuka pengguna
        // The id of the last view looked up is reported when a required view is missing
        var missingId = R.id.backButton
        // missingId follows the lookup order, so the exception below names the first absent view.
        val backButton = ViewFinder.findChildViewById(view, R.id.backButton) as MaterialButton?
        if (backButton != null) {
            missingId = R.id.confirmPackage
            val confirmPackage = ViewFinder.findChildViewById(view, R.id.confirmPackage) as BootstrapButton?
            if (confirmPackage != null) {
                missingId = R.id.package_rv
                val packageRv = ViewFinder.findChildViewById(view, R.id.package_rv) as RecyclerView?
                if (packageRv != null) {
                    missingId = R.id.swipeRefreshLayout
                    val swipeRefreshLayout = ViewFinder.findChildViewById(view, R.id.swipeRefreshLayout) as SwipeRefreshLayout?
                    if (swipeRefreshLayout != null) {
                        // The cast requires the inflated root to be a CoordinatorLayout.
                        binding = ChooserBinding(
                            view as CoordinatorLayout, backButton, confirmPackage, packageRv, swipeRefreshLayout
                        )

                        return binding.root // Kembalikan root dari layout menggunakan binding
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Inisialisasi ViewModel dan Adapter
        viewModel = ViewModelProviderFactory(requireActivity()).get(PackageChooserViewModel::class.java)
        // The ViewModel above is shared through the activity with the payment history screen; this
        // adapter is new for each view.
        rvAdapter = ListAdapter()


        // Pengaturan RecyclerView
        (binding.primaryView as RecyclerView).apply {
            adapter = rvAdapter
            setHasFixedSize(true)
            // With no item animator, rows replaced by submitList appear without change animations.
            itemAnimator = null
            layoutManager = LinearLayoutManager(requireContext())
        }

        // The clicks (the other version's TaskRunnable3 wiring and MultiActionFunction kind 11).
        rvAdapter.setListener { p1, _ ->
            selectedPackage = p1 as PaymentPackage?
            binding.confirmButton.visibility = View.VISIBLE
        }
        // The confirm button becomes visible on the first row tap and is never hidden again here.
        // Back gets code 0 and confirm gets code 1.
        binding.backButton.setOnClickListener(PackageChooserClick(this, 0))
        binding.confirmButton.setOnClickListener(PackageChooserClick(this, 1))

        // Fetch data menggunakan ViewModel
        viewLifecycleOwner.lifecycleScope.launch {
            // collect() runs the fetch flow and discards its values; the list is filled only from
            // chooseModel below.
            viewModel.fetchPackages().collect()
        }

        // Mengamati dan mengupdate UI ketika data berubah
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest drops unfinished handling when a newer list arrives, and every
            // emission stops the refresh spinner.
            viewModel.chooseModel.collectLatest { rvAdapter.submitList(it); (binding.secondaryView as SwipeRefreshLayout).isRefreshing = false }
        }



        // Mengatur SwipeRefreshLayout
        with(binding.secondaryView as SwipeRefreshLayout) {
            // The spinner shows at once and stays until chooseModel first emits.
            isRefreshing = true
            setOnRefreshListener { viewModel.refreshMovies() }
            // Besides a swipe, one refresh is requested 400 ms after setup.
            view.postDelayed({ viewModel.refreshMovies() }, 400)
        }

    }


}
