/*
 * Runs one of two suspend flows against a user view model as a state machine. Variant 0 sends one
 * API request and, on success, clears user data, secure storage and one saved preference, then
 * opens LoginActivity. Variant 1 sends another request and applies its response. Both pass
 * failures to UserViewModel.handleError, and variant 1 sets loadFinished once it ends. The label
 * field records where the flow paused, so each resume re-enters invokeSuspend and continues from
 * there.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.zenritec.app.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.zenritec.app.models.ApiResponse
import com.zenritec.app.screens.activities.LoginActivity
import com.zenritec.app.utils.plugins.fluttersecurestorage.FlutterSecureStorage
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.coroutines.jvm.internal.nullOutSpilledVariable
import kotlinx.coroutines.CoroutineScope

class LogoutLambda(
    @JvmField val viewModel: UserViewModel,
    @JvmField val appContext: Context,
    completion: Continuation<Any?>?,
    @JvmField val variant: Int,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Written just before handleError is awaited, with the value nullOutSpilledVariable returns.
     */
    @JvmField
    var spilledResult: Any? = null

    /**
     * Resume point: 0 before the request, 1 while the API call is pending, 2 while handleError is
     * pending; any other value makes invokeSuspend throw.
     */
    @JvmField
    var label: Int = 0

    /**
     * Builds a fresh instance over the same view model and context; any nonzero variant becomes 1,
     * so only the two flows exist.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        LogoutLambda(viewModel, appContext, completion as Continuation<Any?>, if (variant == 0) 0 else 1)

    /**
     * Builds a fresh instance and starts it with a Unit result, so the flow begins at label 0.
     */
    override fun invoke(scope: Any?, completion: Any?): Any? =
        (create(scope as CoroutineScope, completion as Continuation<*>) as LogoutLambda).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        return if (variant == 0) {
            val suspended = COROUTINE_SUSPENDED
            val viewModel = viewModel
            val appContext = appContext
            val resultUnboxed: Result<Any?>
            // Resuming at label 2 means handleError finished; its result is only checked for an
            // exception before the flow ends.
            if (label != 0) {
                if (label != 1) {
                    if (label == 2) {
                        result.getOrThrow()
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    return Unit
                }
                result.getOrThrow()
                // Resuming at label 1 delivers the API outcome, read as a Result so success and
                // failure can be branched on below.
                resultUnboxed = result.getOrThrow() as Result<Any?>
            } else {
                result.getOrThrow()
                // label is set before the call, so if execute suspends, the next resume lands in
                // the label 1 branch instead of repeating the request.
                label = 1
                val resultUnboxed2 = ApiRequests.execute(ApiCall(
                        1,
                        5,
                        null
                ), this)
                if (resultUnboxed2 === suspended) {
                    return suspended
                }
                resultUnboxed = Result(resultUnboxed2)
            }
            val result3 = resultUnboxed.isSuccess
            if (result3) {
                viewModel.userData.value = null
                viewModel.accountData.value = null
                FlutterSecureStorage(
                        appContext,
                        mapOf("resetOnError" to "true")
                ).deleteAll()
                appContext.getSharedPreferences(
                        StringCipher.decode(8964378299666411908L),
                        0
                ).edit()
                        .remove(StringCipher.decode(8964378252421771652L))
                        .apply()
                val intent = Intent(appContext, LoginActivity::class.java)
                // New task with a cleared back stack.
                intent.setFlags(268468224)
                // appContext must be an Activity here, since it is cast to one right after to
                // finish the current screen.
                appContext.startActivity(intent)
                (appContext as Activity).finish()
            } else {
                val exceptionOrNull = resultUnboxed.exceptionOrNull()
                spilledResult = nullOutSpilledVariable(resultUnboxed)
                // Set before handleError so that a suspension resumes in the label 2 branch and
                // does not resend the request.
                label = 2
                val result2 = UserViewModel.handleError(
                        viewModel,
                        appContext,
                        exceptionOrNull,
                        this
                )
                if (result2 === suspended) {
                    return suspended
                }
            }
            Unit
        } else {
            val suspended = COROUTINE_SUSPENDED
            val viewModel = viewModel
            val appContext = appContext
            val resultUnboxed: Result<Any?>
            if (label != 0) {
                if (label != 1) {
                    if (label == 2) {
                        result.getOrThrow()
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // In variant 1 loadFinished is set on every ending path, including a resume
                    // after handleError, so it is raised whether the request succeeded or failed.
                    viewModel.loadFinished.value = true
                    return Unit
                }
                result.getOrThrow()
                resultUnboxed = result.getOrThrow() as Result<Any?>
            } else {
                result.getOrThrow()
                label = 1
                val resultUnboxed2 = ApiRequests.execute(ApiCall(
                        1,
                        6,
                        null
                ), this)
                if (resultUnboxed2 === suspended) {
                    return suspended
                }
                resultUnboxed = Result(resultUnboxed2)
            }
            if (resultUnboxed.isSuccess) {
                // Inside the success branch isFailure is false, so resultOrNull is the success
                // value, which may still be null when passed as ApiResponse?.
                val resultOrNull = if (resultUnboxed.isFailure) null else resultUnboxed.getOrNull()
                UserViewModel.applyResponse(viewModel, resultOrNull as ApiResponse?)
            } else {
                val exceptionOrNull2 = resultUnboxed.exceptionOrNull()
                spilledResult = nullOutSpilledVariable(resultUnboxed)
                label = 2
                val handled = UserViewModel.handleError(
                        viewModel,
                        appContext,
                        exceptionOrNull2,
                        this
                )
                if (handled === suspended) {
                    return suspended
                }
            }
            viewModel.loadFinished.value = true
            Unit
        }
    }
}
