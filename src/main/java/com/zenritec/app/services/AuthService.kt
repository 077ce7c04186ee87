/*
 * Wraps an API interface for account actions: sign-in, registration, activation, password reset by
 * OTP, profile edits, device linking, time sync and logout. Each method builds a request body
 * where one is needed and forwards it to the matching apiInterface call. Most methods return the
 * raw Retrofit Response, so callers check the status and body themselves. checkToken and
 * checkLinkCode instead return a Result through ApiCall.safeApiCall. The class keeps no state
 * beyond the injected interface, and create() wires it to ApiClient.getApiInterfaces().
 */
package com.zenritec.app.services

import Eb.a_2

import android.net.Uri

import com.zenritec.app.intefaces.ApiInterfaces
import com.zenritec.app.models.ApiResponse
import com.zenritec.app.models.ApiResponseRegister
import com.zenritec.app.models.ChangePassword
import com.zenritec.app.models.ChangePasswordBody
import com.zenritec.app.models.Devices
import com.zenritec.app.models.FeedBack
import com.zenritec.app.models.ForgetPasswordChooser
import com.zenritec.app.models.LinkCodeResponse
import com.zenritec.app.models.LinkedDevice
import com.zenritec.app.models.OtpBody
import com.zenritec.app.models.User
import com.zenritec.app.models.syncTimeResponse

import java.io.File

import n8.ApiCall
import n8.ApiClient

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

import retrofit2.Response

class AuthService(private val apiInterface: ApiInterfaces) {
    suspend fun getDataUser(): Response<ApiResponse> { return apiInterface.getData() }
    suspend fun login(email: String, password: String): Response<User> {
        // Only email and password come from the caller, in the fourth and seventh constructor
        // slots. The other slots take a_2.a values and false, so this argument order must match
        // the User constructor.
        val body = User(
            a_2.a(-5442604101475842598L),
            a_2.a(-5442604105770809894L),
            a_2.a(-5442604110065777190L),
            email,
            a_2.a(-5442604114360744486L),
            false,
            password
        )
        // The !! throws NullPointerException if apiInterface.login yields null, so callers never
        // receive a null Response.
        return apiInterface.login(body)!!
    }
    suspend fun register(name: String, phone: String, email: String, password: String): Response<ApiResponseRegister> {
        // Uses the same User layout as login, except that name and phone fill the third and fifth
        // slots instead of a_2.a values.
        val body = User(
            a_2.a(-5442604324814141990L),
            a_2.a(-5442604329109109286L),
            name,
            email,
            phone,
            false,
            password
        )
        return apiInterface.register(body)
    }
    suspend fun feedback(name :String ,email :String,phone :String,message :String): Response<ApiResponse> {
        return apiInterface.feedback(FeedBack(name,email,phone,message))
    }
    suspend fun checkActivation(userId: String): Response<ApiResponse> { return apiInterface.checkActivation(userId) }
    suspend fun resendActivation(userId: String): Response<ApiResponse> { return apiInterface.resendActivation(userId) }
    /**
     * Returns a Result from ApiCall.safeApiCall rather than a raw Response. The token argument is not passed to
     * apiInterface.
     */
    suspend fun checkToken(token: String): Result<Boolean> = ApiCall.safeApiCall { apiInterface.checkToken() }
    suspend fun connectSocket(socket_id: String): Response<ApiResponse> { return apiInterface.connectSocket(socket_id) }
    suspend fun checkEmailAccount(email: String): Response<ApiResponse> {
        // Email is the only caller value here. Even the password slot is filled from a_2.a,
        // because only the account lookup matters.
        val body = User(
            a_2.a(-5442605158037797414L),
            a_2.a(-5442605162332764710L),
            a_2.a(-5442605166627732006L),
            email,
            a_2.a(-5442605170922699302L),
            false,
            a_2.a(-5442605175217666598L)
        )
        return apiInterface.checkEmailAccount(body)
    }
    suspend fun changePassword(email: String, password: String, otp: String): Response<ApiResponse> {
        // The email, new password and OTP travel together in one body, so the OTP is sent with the
        // change itself.
        val body = ChangePasswordBody(email, password, otp)
        return apiInterface.changePassword(body)
    }
    suspend fun forgetPasswordChooser(email: String, way: String): Response<ApiResponse> {
        val body = ForgetPasswordChooser(
            email = email,
            way = way
        )
        return apiInterface.forgetPasswordChooser(body)
    }
    suspend fun forgetPasswordCheckOtp(otp: String, email: String): Response<ApiResponse> {
        // The parameters arrive as otp then email, the reverse of changePassword. Named arguments
        // keep each value on the right body field.
        val body = OtpBody(otp = otp, email = email)
        return apiInterface.forgetPasswordCheckOtp(body)
    }
    suspend fun accountReload(): Response<ApiResponse> { return apiInterface.accountReload() }
    suspend fun changeProfileName(user: User): Response<ApiResponse> { return apiInterface.changeProfileName(user) }
    suspend fun changeProfileEmail(user: User): Response<ApiResponse> { return apiInterface.changeProfileEmail(user) }
    suspend fun changeProfilePassword(user: ChangePassword): Response<ApiResponse> { return apiInterface.changeProfilePassword(user) }
    suspend fun changeProfilePhone(user: User): Response<ApiResponse> { return apiInterface.changeProfilePhone(user) }
    suspend fun changeProfileVerifyCheck(user: ForgetPasswordChooser): Response<ApiResponse> { return apiInterface.changeProfileVerifyCheck(user) }
    suspend fun changeProfileVerifyChooser(user: ForgetPasswordChooser): Response<ApiResponse> { return apiInterface.changeProfileVerifyChooser(user) }
    /**
     * As in login, !! turns a null return from refreshToken into a NullPointerException.
     */
    suspend fun refreshToken(): Response<ApiResponse> { return apiInterface.refreshToken()!! }
    suspend fun logout(): Response<ApiResponse> { return apiInterface.logout() }
    suspend fun syncTime(): Response<syncTimeResponse> { return apiInterface.syncTime() }
    /**
     * Failures come back wrapped in the Result from safeApiCall rather than as a Response.
     */
    suspend fun checkLinkCode(sessionId: String): Result<LinkCodeResponse> = ApiCall.safeApiCall { apiInterface.checkLinkCode(sessionId) }
    suspend fun activateLinkedDevice(body: LinkedDevice): Response<ApiResponse> { return apiInterface.activateLinkedDevice(body) }
    suspend fun changeProfilImage(fileUri: Uri): Response<ApiResponse> {
       // The Uri path is used directly as a filesystem path. The !! throws if the Uri has no path.
       val origFile = File(fileUri.path!!)
       val rb = origFile.asRequestBody(a_2.a(-5442606416463215142L).toMediaTypeOrNull())
       // The form field name and the media type on the line above both come from a_2.a. The file's
       // own name is sent as the upload filename.
       val img = MultipartBody.Part.createFormData(a_2.a(-5442606450822953510L),origFile.name, rb)
       return apiInterface.changeProfilImage(img)
    }
    suspend fun unlinkDevice(body: Devices): Response<ApiResponse> { return apiInterface.unlinkDevice(body) }
    /**
     * Builds the service on the interface supplied by ApiClient, so callers need not construct
     * one.
     */
    companion object { fun create(): AuthService = AuthService(ApiClient.getApiInterfaces()) }
}
