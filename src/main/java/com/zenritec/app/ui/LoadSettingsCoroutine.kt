/*
 * Runs as a suspend block for SettingFragment. It first wires each settings entry to a
 * SettingClickListener kind, with premium and full version sharing kind 2, and wires contact-us to
 * a feedback input dialog filled from the user's name, e-mail and phone. It then collects
 * userViewModel.account, redrawing the name, the linked label and the premium status on each
 * emission. collect does not return while the flow keeps emitting, so the block lasts as long as
 * that collection.
 */
package com.zenritec.app.ui

import android.view.View
import com.zenritec.app.models.CustomInput
import com.zenritec.app.screens.activities.home.ui.setting.CustomInputDialog
import com.zenritec.app.screens.activities.home.ui.setting.SettingFragment
import kotlinx.coroutines.CoroutineScope

/**
 * SettingFragment's start (kind 1): joins each entry to its SettingClickListener kind, then fills the
 * account card from the user view model each time the account loads.
 */
class LoadSettingsCoroutine(
    private val fragment: SettingFragment,
    private val continuation: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // With no binding at start nothing is wired and the account is never collected.
        val binding = fragment.binding ?: return
        binding.accountSetting.setOnClickListener(SettingClickListener(fragment, 0))
        binding.logoutButton.setOnClickListener(SettingClickListener(fragment, 1))
        binding.getPremiumButton.setOnClickListener(SettingClickListener(fragment, 2))
        // Both premium and full version open kind 2.
        binding.getFullVersionButton.setOnClickListener(SettingClickListener(fragment, 2))
        binding.transactionHistory.setOnClickListener(SettingClickListener(fragment, 3))
        binding.privacyDisclaimer.setOnClickListener(SettingClickListener(fragment, 4))
        binding.aboutUs.setOnClickListener(SettingClickListener(fragment, 5))
        binding.checkUpdate.setOnClickListener(SettingClickListener(fragment, 6))
        binding.dohSettings.setOnClickListener(SettingClickListener(fragment, 7))
        // The feedback form; SettingFragment.onSave sends it (tag "feedBack": name, email, phone, message).
        binding.contactUs.setOnClickListener {
            // The user is read at tap time, so the latest account fills the form; with no user the
            // fields start empty.
            val user = fragment.userViewModel.account.value?.user
            CustomInputDialog.newInstance("feedBack", listOf(
                CustomInput("name", "Name", user?.name ?: "", "text", true, "Please enter your name"),
                CustomInput("email", "E-mail", user?.email ?: "", "email", true, "Please enter a valid e-mail"),
                CustomInput("phone", "Phone", user?.phone ?: "", "phone", true, "Please enter your phone"),
                CustomInput("message", "Message", "", "text", true, "Please write your message"),
            )).apply { listener = fragment }.show(fragment.childFragmentManager, "BottomSheetDialogInput")
        }
        // Nothing after this collect runs until the collection ends.
        fragment.userViewModel.account.collect { response ->
            val user = response?.user ?: return@collect
            // The binding is read again on every emission because the view can be gone while
            // collection continues; a null binding skips that emission.
            val b = fragment.binding ?: return@collect
            b.userName.text = user.name
            b.isLinkedLabel.visibility = if (response.is_linked) View.VISIBLE else View.GONE
            if (user.premium_user) {
                b.typeUserPremium.text = "PREMIUM USER"
                // The expiry text is shown as "Until " followed by premium_expired as received.
                b.typeUserPremiumExp.text = "Until " + user.premium_expired
                b.getPremiumButton.visibility = View.GONE
            } else {
                b.typeUserPremium.text = "STANDARD USER"
                b.typeUserPremiumExp.text = ""
                // A standard user gets the premium button back, which undoes a GONE set by an
                // earlier premium emission.
                b.getPremiumButton.visibility = View.VISIBLE
            }
        }
    }
}
