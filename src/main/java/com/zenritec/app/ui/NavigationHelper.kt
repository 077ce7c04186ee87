package com.zenritec.app.ui

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController

/** Navigation from a settings screen: a graph action, or a dialog shown over it. */
object NavigationHelper {
    /** Navigates with [actionId]; a controller that can't (another destination showing) is left as it is. */
    fun navigate(fragment: Fragment, navController: NavController?, actionId: Int, args: Bundle?) {
        runCatching { navController?.navigate(actionId, args) }
    }

    fun show(dialog: DialogFragment, fragmentManager: FragmentManager, tag: String) = dialog.show(fragmentManager, tag)
}
