/*
 * Wraps the account, password, device, feedback and image calls of ApiService as suspend
 * functions, so callers never build request bodies themselves. Most methods pass their arguments
 * straight to one api method or pack them into a model body first. signUp, fetchUserByPhone and
 * fetchAccountStatus run their call inside safeApiCall, while the rest return the api result as it
 * comes. The only state is the injected service, which defaults to the one from AppContextStore,
 * and saveAccountInfo alone writes to storage.
 */
package com.zenritec.app.ui

import android.net.Uri

import com.zenritec.app.models.ApiResponse
import com.zenritec.app.models.ChangePassword
import com.zenritec.app.models.ChangePasswordBody
import com.zenritec.app.models.Devices
import com.zenritec.app.models.FeedBack
import com.zenritec.app.models.ForgetPasswordChooser
import com.zenritec.app.models.LinkedDevice
import com.zenritec.app.models.OtpBody
import com.zenritec.app.models.User
import com.zenritec.app.utils.plugins.fluttersecurestorage.FlutterSecureStorage
import com.google.gson.Gson

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class AccountRepository(private val api: ApiService = AppContextStore.apiService()) {

    /**
     * Builds a User whose fields are all fixed decoded values except the email in the fourth slot
     * and false in the sixth.
     */
    suspend fun checkEmailExists(email: String) =
        api.checkEmail(User(StringDecoder.decode(8964365702527332740L), StringDecoder.decode(8964365698232365444L), StringDecoder.decode(8964365693937398148L), email, StringDecoder.decode(8964365689642430852L), false, StringDecoder.decode(8964365685347463556L)))

    suspend fun activateUser(user: User) = api.resendActivation(user._id)
    suspend fun deactivateUser(user: Devices) = api.unlinkDevice(user)
    suspend fun removeLinkedDevice(device: LinkedDevice) = api.linkDevice(device)
    suspend fun registerDevice(device: Devices) = api.unlinkDevice(device)
    suspend fun getCurrentUser() = api.getData()
    suspend fun updateProfile(user: User) = api.changeEmail(user)
    suspend fun changePassword(old: String, new: String, confirm: String) = api.updatePassword(ChangePasswordBody(old, new, confirm))

    /**
     * Runs the same check as checkEmailExists, but inside safeApiCall, so the caller gets whatever
     * safeApiCall returns rather than the raw api result.
     */
    suspend fun signUp(email: String) = safeApiCall {
        checkEmailExists(email)
    }

    suspend fun sendForgotPasswordChooser(user: String, chsr: String) =
        api.forgetPasswordChooser(ForgetPasswordChooser(user, chsr))

    suspend fun verifyPasswordReset(chooser: ForgetPasswordChooser) = api.verifyChooser(chooser)

    suspend fun requestPasswordReset(chooser: ForgetPasswordChooser) = api.verifyCheck(chooser)

    suspend fun submitPasswordChange(pw: ChangePassword) = api.changePassword(pw)

    suspend fun getUserById(id: String) = api.checkActivation(id)
    suspend fun getSession() = api.syncTime()

    /**
     * Uses the same User layout as checkEmailExists: the username goes in the fourth slot, false
     * in the sixth and the password in the seventh.
     */
    suspend fun login(username: String, password: String) = run {
        val currentLoginObject = User(StringDecoder.decode(8964366759089287556L), StringDecoder.decode(8964366754794320260L), StringDecoder.decode(8964366750499352964L), username, StringDecoder.decode(8964366746204385668L), false, password)
        api.login(currentLoginObject)
    }

    /**
     * The User slots do not follow the parameter order: name is third, phone fourth, email fifth
     * and address seventh. For example, updateUserDetails("A", "a@b", "1", "X") builds User(…,
     * "A", "1", "a@b", false, "X").
     */
    suspend fun updateUserDetails(name: String, email: String, phone: String, address: String) =
        api.register(User(StringDecoder.decode(8964366535750988164L), StringDecoder.decode(8964366531456020868L), name, phone, email, false, address))

    suspend fun fetchUserByEmail(email: String) =
        api.connectSocket(email)

    // The start's session check: the server checks the token that the request carries (the
    // argument is not passed on).
    suspend fun fetchUserByPhone(phone: String) = safeApiCall {
        api.checkToken()
    }

    suspend fun fetchAccountInfo() = api.getData()

    /**
     * Stores the account info that the session check fetched, as a login stores it: the token and
     * the answer in secure storage, the user and the answer in the session store.
     */
    fun saveAccountInfo(response: ApiResponse?) {
        // With a null response nothing is written and the stored session stays as it was.
        if (response == null) return
        val context = AppContextStore.appContext
        val storage = FlutterSecureStorage(context, emptyMap())
        // response.user!! throws when the answer has no user, and since this is the first write,
        // storage is then left untouched.
        storage.write(StringTable.decode(8964370117753713028L), response.user!!.token)
        // The whole answer is stored as Gson JSON next to the token, so it can be read back later
        // as an ApiResponse.
        storage.write(StringTable.decode(8964370091983909252L), Gson().toJson(response))
        SessionStore.saveUser(context, response.user)
        SessionStore.saveApiResponse(context, response)
    }

    // The key is not passed on to the wrapped call.
    suspend fun fetchAccountStatus(key: String) = safeApiCall {
        getCurrentUser()
    }

    suspend fun fetchDevices() =
        api.logout()

    suspend fun sendFeedback(user: String, email: String, subject: String, message: String) =
        api.sendFeedback(FeedBack(user, email, subject, message))

    suspend fun verifyOtp(user: String, otp: String) =
        api.checkOtp(OtpBody(user, otp))

    /**
     * uri.path!! throws for a Uri without a path, and the file is then read from that path as a
     * local file.
     */
    suspend fun uploadImage(uri: Uri) = run {
        val file = File(uri.path!!)
        val mediaType = StringDecoder.decode(8964364444101915012L).toMediaTypeOrNull()
        val requestFile = RequestBody.create(mediaType, file)
        // The part carries the file's own name as its filename and is sent as the image argument
        // of changePicture.
        val body = MultipartBody.Part.createFormData(StringDecoder.decode(8964364409742176644L), file.name, requestFile)

        api.changePicture(image = body)
    }

    companion object
}
