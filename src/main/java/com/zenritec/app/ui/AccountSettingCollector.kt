/*
 * Runs as a suspend block in a coroutine scope. It launches a child coroutine that shows or hides
 * home's loading dialog as the view model's progress flag changes. It then collects the account
 * flow in its own coroutine and binds each non-null response into the fragment's views. Every bind
 * refills names, verification badges, the device count and list, and every click listener, so each
 * new account value refreshes the whole screen.
 */
package com.zenritec.app.ui

import android.view.View
import coil.Coil
import coil.request.ImageRequest
import com.zenritec.app.models.ApiResponse
import com.zenritec.app.screens.activities.home.HomeActivity
import com.zenritec.app.screens.activities.home.ui.setting.AccountSettingFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * AccountSettingFragment's start (kind 1): home's loading dialog follows the view model's progress flag
 * (CollectorDispatch kind 0's body), and the account fills the screen each time it loads
 * (LambdaDispatcher kind 2's body, with this layout's views).
 */
class AccountSettingCollector(
    private val fragment: AccountSettingFragment,
    private val continuation: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    /**
     * invoke suspends for as long as the account flow is collected, and the progress collector
     * runs beside it, so both stop when the scope is cancelled.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val target = fragment
        scope.launch {
            target.userViewModel._progressBar.collect { done ->
                val home = target.activity as? HomeActivity ?: return@collect
                // true means loading finished and dismisses the dialog, and false shows it through
                // onConfirm. Values are dropped while the fragment is not attached to a
                // HomeActivity.
                if (done) home.getSession().dismiss() else home.getSession().onConfirm()
            }
        }
        target.userViewModel.account.collect { response -> if (response != null) bind(target, response) }
    }

    private fun bind(target: AccountSettingFragment, setIsMainTab: ApiResponse) {
        // A null binding means the fragment's views are gone, so the value is skipped.
        val binding = target.binding ?: return
        // A response without a user throws here.
        val user = setIsMainTab.user!!
        val picture = user.picture
        // The image request is made only for a non-empty picture.
        if (picture != null && picture.length != 0) {
            val profileImg = binding.actorImage
            Coil.imageLoader(profileImg.context).enqueue(ImageRequest.Builder(profileImg.context).data(picture).target(profileImg).build())
        }
        // Each verify badge is visible only while that contact is unverified.
        binding.needVerifyEmail.visibility = if (user.email_verified) View.GONE else View.VISIBLE
        binding.needVerifyPhone.visibility = if (user.phone_verified) View.GONE else View.VISIBLE
        binding.accountName.text = user.name
        binding.accountEmail.text = user.email
        binding.accountPhone.text = user.phone
        // "Linked Device (count/max)", for example "Linked Device (2/5)".
        val linkedDevices = setIsMainTab.linked_devices
        // A null device list prints "null" as the count, for example "Linked Device (null/5)",
        // while the adapter below gets an empty list.
        binding.linkedDeviceText.text = StringBuilder("Linked Device (").append(linkedDevices?.size)
            .append('/').append(user.max_device).append(')').toString()
        // Only premium accounts link new devices.
        binding.linkNewDevice.visibility = if (user.premium_user) View.VISIBLE else View.GONE
        target.linkedDeviceAdapter.items = linkedDevices ?: emptyList()
        // The whole list is redrawn because the items are replaced at once.
        target.linkedDeviceAdapter.notifyDataSetChanged()
        // Listeners are made again on every bind. Each view passes its own number, by which
        // AccountSettingClickListener picks the action.
        binding.backButton.setOnClickListener(AccountSettingClickListener(target, 1))
        binding.accountChangeImage.setOnClickListener(AccountSettingClickListener(target, 2))
        binding.tapAccountName.setOnClickListener(AccountSettingClickListener(target, 3))
        binding.tapAccountEmail.setOnClickListener(AccountSettingClickListener(target, 4))
        binding.tapAccountPhone.setOnClickListener(AccountSettingClickListener(target, 5))
        binding.tapAccountChangePassword.setOnClickListener(AccountSettingClickListener(target, 6))
        binding.needVerifyEmail.setOnClickListener(AccountSettingClickListener(target, 7))
        binding.needVerifyPhone.setOnClickListener(AccountSettingClickListener(target, 8))
        binding.linkNewDevice.setOnClickListener(AccountSettingClickListener(target, 0))
        target.linkedDeviceAdapter.listener = LinkedDeviceListener(target, 0)
    }
}
