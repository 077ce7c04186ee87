/*
 * Runs one suspending service call picked by key and returns its result. The captured param is
 * cast to the type that key needs, so a mismatched param throws ClassCastException. Keys 5, 8 and
 * 9, and any key outside 0–9, use the shared OAuthService instance. Key 2 builds a new
 * TransactionRepository for each call. Keys 6 and 7 drive UI objects instead of calling a service,
 * and both return Unit.
 */
package com.zenritec.app.ui

import android.net.Uri
import com.zenritec.app.MainActivity
import com.zenritec.app.models.ChangePassword
import com.zenritec.app.models.Devices
import com.zenritec.app.models.LinkedDevice
import com.zenritec.app.models.PaymentPackage
import com.zenritec.app.models.User
import com.zenritec.app.screens.activities.ResetOtpActivity
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Runs one of several service calls, chosen by [key], on [param] and returns its result.
 */
class AuthActionCoroutine(
    val key: Int,
    val param: Any?,
) : suspend () -> Any? {
    /**
     * Any key not listed, including negative ones, falls through to the else branch and registers
     * a device.
     */
    override suspend fun invoke(): Any? = when (key) {
        0 -> (param as DefaultApiClient).api.getAppVersion()
        1 -> (param as OAuthService).authApi.checkToken()
        2 -> TransactionRepository(ApiService.getInstance()).createTransaction((param as PaymentPackage).id)
        3 -> (param as MainActivity).authRepository.value.getCurrentUser()
        4 -> {
            val activity = param as ResetOtpActivity
            val authService: OAuthService = activity.authService
            val otpCode: String = activity.getOtpCode()
            val user: User? = SerializerLookup.getUser(activity)
            // When the user or its email is null, an empty email is passed on.
            val email: String = user?.email?.toString().orEmpty()
            authService.verifyOtp(otpCode, email)
        }
        5 -> OAuthService.getInstance().createDeviceKey(param as LinkedDevice)
        6 -> {
            val manager = param as TextSelectionHandler
            // The handler must be ready before its selection pair is read.
            manager.awaitReady()
            TextSelectionHandler.selectionPair(manager)?.let {
                // Nothing is delivered when the pair or the sink is null. The first element is
                // cast to String and the second to PackedRange.
                manager.textSink?.deliver(it.first as String, (it.second as PackedRange).packedValue)
            }
            // The handler is marked done even when nothing was delivered.
            manager.isDone = true
            Unit
        }
        7 -> {
            val dialog = param as LoadingDialog
            // The dialog is shown and its continuation stored, and this call stays suspended until
            // that continuation is resumed or the coroutine is cancelled.
            suspendCancellableCoroutine<Unit> { continuation ->
                dialog.state.visible.value = true
                dialog.continuation = continuation
            }
            Unit
        }
        8 -> OAuthService.getInstance().changePassword(param as ChangePassword)
        9 -> OAuthService.getInstance().uploadImage(param as Uri)
        else -> OAuthService.getInstance().registerDevice(param as Devices)
    }
}
