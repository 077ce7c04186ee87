package com.zenritec.app.ui

import com.zenritec.app.screens.activities.home.ui.setting.SettingFragment
import kotlinx.coroutines.launch

class SettingsActionLambda(
    @JvmField val fragment: SettingFragment,
    @JvmField val mode: Int
) : () -> Unit {

    override fun invoke() {
        when (mode) {

            0 -> {
                val userViewModel = fragment.userViewModel
                val context = fragment.requireContext()
                // The progress flag is cleared before the user view model work starts.
                userViewModel.inProgress.value = false
                com.zenritec.app.common.ViewModelScopes.of(userViewModel).launch(
                    block = UserViewModelLambda(userViewModel, context, null, 0)
                )
            }

            else -> {
                // This restarts the screen by finishing the activity and then launching its own
                // intent again.
                fragment.requireActivity().finish()
                fragment.startActivity(fragment.requireActivity().getIntent())
            }
        }
    }
}
