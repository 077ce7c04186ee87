/*
 * Declares the app's HTTP endpoints for Retrofit to implement: authentication and account changes,
 * device linking, live TV categories and channels, payment packages and transactions, and utility
 * calls such as version check, time sync and security reports. Each method is a suspend call that
 * returns retrofit2.Response under the alias ApiResult, so callers read the status code and body
 * themselves. Segments in braces are filled from the matching @Path arguments, and @Body objects
 * are serialized by whatever converter the Retrofit instance was built with.
 */
package com.zenritec.app.ui

import com.zenritec.app.models.ApiResponse
import com.zenritec.app.models.ApiResponseRegister
import com.zenritec.app.models.AppVersionResponse
import com.zenritec.app.models.CategoryTV
import com.zenritec.app.models.ChangePassword
import com.zenritec.app.models.ChangePasswordBody
import com.zenritec.app.models.ChannelByCategory
import com.zenritec.app.models.CreateTransactionBody
import com.zenritec.app.models.CreateTransactionResponse
import com.zenritec.app.models.Devices
import com.zenritec.app.models.FeedBack
import com.zenritec.app.models.ForgetPasswordChooser
import com.zenritec.app.models.LinkCodeResponse
import com.zenritec.app.models.LinkedDevice
import com.zenritec.app.models.OtpBody
import com.zenritec.app.models.PaymentPackage
import com.zenritec.app.models.SearchChannel
import com.zenritec.app.models.TransactionHistory
import com.zenritec.app.models.User
import com.zenritec.app.models.syncTimeResponse

import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.Response as ApiResult
import retrofit2.http.Path

/**
 * Non-2xx replies arrive as an ApiResult with errorBody set rather than as exceptions, but network
 * failures still throw out of the suspend call.
 */
interface ApiService {
    //Register
    @Headers("Content-Type: application/json")
    @POST("Auth/Register")
    suspend fun register(@Body userData: User): ApiResult<ApiResponseRegister>

    //Login
    @Headers("Content-Type: application/json")
    @POST("Auth/Login")
    suspend fun login(@Body userData: User): ApiResult<User>

    @GET("Auth/Resend/Activation/{userId}")
    suspend fun resendActivation(@Path("userId") userId: String): ApiResult<ApiResponse>

    @GET("Auth/Check/Activation/{userId}")
    suspend fun checkActivation(@Path("userId") userId: String): ApiResult<ApiResponse>

    @GET("Auth/Refresh")
    suspend fun refreshToken(): ApiResult<ApiResponse>

    /**
     * The converter must turn the whole body into a Boolean here, not into an ApiResponse as most
     * auth calls expect.
     */
    @GET("Auth/CheckToken")
    suspend fun checkToken(): ApiResult<Boolean>

    @GET("Auth/GetData")
    suspend fun getData(): ApiResult<ApiResponse>

    @POST("Auth/Check/Email")
    suspend fun checkEmail(@Body userData: User): ApiResult<ApiResponse>

    /**
     * verifyChooser, verifyCheck and forgetPasswordChooser all send a ForgetPasswordChooser body,
     * so only the path tells them apart.
     */
    @POST("Auth/Account/Verify/Chooser")
    suspend fun verifyChooser(@Body userData: ForgetPasswordChooser): ApiResult<ApiResponse>

    @GET("Auth/Account/Logout")
    suspend fun logout(): ApiResult<ApiResponse>

    @POST("Auth/Forget/Password/CheckOtp")
    suspend fun checkOtp(@Body userData: OtpBody): ApiResult<ApiResponse>



    @POST("Auth/Account/Verify/Check")
    suspend fun verifyCheck(@Body userData: ForgetPasswordChooser): ApiResult<ApiResponse>

    /**
     * changePassword and updatePassword use different paths and different body types,
     * ChangePassword and ChangePasswordBody.
     */
    @POST("Auth/Account/Change/Password")
    suspend fun changePassword(@Body userData: ChangePassword): ApiResult<ApiResponse>

    @POST("Auth/Change/Password")
    suspend fun updatePassword(@Body userData: ChangePasswordBody): ApiResult<ApiResponse>

    @POST("Auth/Account/Change/Name")
    suspend fun changeName(@Body userData: User): ApiResult<ApiResponse>

    @POST("Auth/Account/Change/Email")
    suspend fun changeEmail(@Body userData: User): ApiResult<ApiResponse>

    @POST("Auth/Account/Change/Phone")
    suspend fun changePhone(@Body userData: User): ApiResult<ApiResponse>

    @Multipart
    @POST("Auth/Account/Change/Picture")
    suspend fun changePicture(@Part image: MultipartBody.Part): ApiResult<ApiResponse>

    @POST("Auth/Account/Reload")
    suspend fun reloadAccount(): ApiResult<ApiResponse>

    @GET("Auth/Account/Socket/Connect/{socket_id}")
    suspend fun connectSocket(@Path("socket_id") socket_id: String): ApiResult<ApiResponse>

    @POST("Auth/Forget/Password/Chooser")
    suspend fun forgetPasswordChooser(@Body userData: ForgetPasswordChooser): ApiResult<ApiResponse>

    @GET("Auth/Check/LinkCode/{sessionId}")
    suspend fun checkLinkCode(@Path("sessionId") sessionId: String): ApiResult<LinkCodeResponse>

    @POST("Auth/Device/Link")
    suspend fun linkDevice(@Body body: LinkedDevice): ApiResult<ApiResponse>

    @POST("Auth/Device/Unlink")
    suspend fun unlinkDevice(@Body body: Devices): ApiResult<ApiResponse>


    @POST("Auth/Feedback")
    suspend fun sendFeedback(@Body userData: FeedBack): ApiResult<ApiResponse>

    @GET("LiveTV/Category")
    suspend fun getCategories(): ApiResult<List<CategoryTV>>

    @GET("LiveTV/Channel/{category_id}")
    suspend fun getChannelsByCategory(@Path("category_id") category_id: String): ApiResult<List<ChannelByCategory>>

    /**
     * Free text goes into a single path segment, and Retrofit percent-encodes it, including any
     * slash, so the search term cannot split the path.
     */
    @GET("LiveTV/Channel/Search/{search_term}")
    suspend fun searchChannels(@Path("search_term") search_term: String): ApiResult<List<SearchChannel>>

    @GET("LiveTV/Channel/Detail/{channel_id}")
    suspend fun getChannelDetail(@Path("channel_id") channel_id: String): ApiResult<ChannelByCategory>

    /**
     * action is any caller-chosen string placed right after Channel, so this path has two segments
     * where getChannelsByCategory has one; the reply is parsed as a ChannelByCategory.
     */
    @GET("LiveTV/Channel/{action}/{channel_id}")
    suspend fun channelAction(@Path("action") action: String, @Path("channel_id") channel_id: String): ApiResult<ChannelByCategory>

    @GET("payment/packages")
    suspend fun getPackages(): ApiResult<List<PaymentPackage>>

    @POST("payment/create/transaction")
    suspend fun createTransaction(@Body body: CreateTransactionBody): ApiResult<CreateTransactionResponse>

    @GET("payment/transaction/history")
    suspend fun getTransactionHistory(): ApiResult<List<TransactionHistory>>

    @GET("utils/app-version")
    suspend fun getAppVersion(): ApiResult<AppVersionResponse>

    @GET("utils/synctime")
    suspend fun syncTime(): ApiResult<syncTimeResponse>

    @Headers("Content-Type: application/json")
    @POST("utils/security-report")
    suspend fun sendSecurityReport(@Body body: Map<String, @JvmSuppressWildcards Any?>): ApiResult<ApiResponse>
}
