package com.zenritec.app.screens.activities.billing

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.Fragment

import com.vibox.play.R
import com.zenritec.app.ui.FragmentNoPremiumBinding as DrawScope
import com.zenritec.app.ui.Marker7
import androidx.navigation.NavController
import com.zenritec.app.ui.ViewFinder
import com.zenritec.app.utils.widgets.BootstrapButton

/**
 * Screen for users without premium. Its button opens BuyPremiumActivity, and back navigates up.
 */
@Marker7
class NoPremium : Fragment() {

    lateinit var  binding: DrawScope
    lateinit var navController: NavController
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments are read but their values are not kept
        arguments?.let {
            it.getString("param1")
            it.getString("param2")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment returns this view to be attached for it.
        val rootView = inflater.inflate(R.layout.fragment_no_premium, container, false)

        // Menghubungkan antarmuka pengguna dari layout
        val getPremiumButtom = ViewFinder.findChildViewById(rootView, R.id.getPremiumButtom) as BootstrapButton?
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(R.id.getPremiumButtom)
            )
        // The layout root must be a FrameLayout or this cast throws ClassCastException. A missing
        // getPremiumButtom has already thrown above, naming its id.
        binding = DrawScope(rootView as FrameLayout, getPremiumButtom)

        // `binding.root` akan menjadi View dari layout utama fragment
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set here rather than in onCreate, so reading navController before onViewCreated throws
        // UninitializedPropertyAccessException.
        navController = androidx.navigation.fragment.NavHostFragment.findNavController(this)
        ViewFinder.setOnBackPressed(this) {
            navController.navigateUp()
        }
        (binding.getPremiumButtom as BootstrapButton).setOnClickListener {
            // BuyPremiumActivity is not part of this app: the package chooser is where premium is
            // bought (ViewClickListener kind 14, the other version of this click).
            runCatching { navController.navigate(R.id.navigation_choosepakcage, null, null) }
        }

    }



    companion object
}
