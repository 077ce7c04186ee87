package com.zenritec.app.intefaces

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
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

/**
 * Every call returns Retrofit's Response, so a non-2xx status does not throw. Check isSuccessful
 * first: on failure body() is null and errorBody() holds the payload. Network and conversion
 * errors still throw from the suspend call. Paths have no leading slash, so they resolve under the
 * base URL's path.
 */
interface ApiInterfaces {
    @GET("Auth/GetData")
    suspend fun getData(): Response<ApiResponse>
    @Headers("Content-Type: application/json")
    @POST("Auth/Register")
    suspend fun register(@Body userData: User): Response<ApiResponseRegister>
    /**
     * login and refreshToken are declared with a nullable Response, so the result must be
     * null-checked before isSuccessful or body() is read.
     */
    @Headers("Content-Type: application/json")
    @POST("Auth/Login")
    suspend fun login(@Body userData: User ): Response<User>?
    @GET("Auth/Resend/Activation/{userId}")
    suspend fun resendActivation(@Path("userId") userId: String): Response<ApiResponse>
    @GET("Auth/Check/Activation/{userId}")
    suspend fun checkActivation(@Path("userId") userId: String): Response<ApiResponse>
    @GET("Auth/CheckToken")
    suspend fun checkToken(): Response<Boolean>
    @GET("Auth/Refresh")
    suspend fun refreshToken(): Response<ApiResponse>?

    // payment //
    @GET("payment/packages")
    suspend fun getPaymentPackage(): Response<List<PaymentPackage>>
    @POST("payment/create/transaction")
    suspend fun createTransaction(@Body body: CreateTransactionBody): Response<CreateTransactionResponse>
    @GET("payment/transaction/history")
    suspend fun getTransactionHistory(): Response<List<TransactionHistory>>


    // TV //
    @GET("LiveTV/Category")
    suspend fun getCategoryTv(): Response<List<CategoryTV>>
    @GET("LiveTV/Channel/{category_id}")
    suspend fun getChannelByCategory(@Path("category_id") categoryId: String): Response<List<ChannelByCategory>>
    /**
     * This pattern also matches "Detail/{channel_id}" and "Search/{search_term}", so passing
     * action "Detail" builds the same URL as channelDetail.
     */
    @GET("LiveTV/Channel/{action}/{channel_id}")
    suspend fun NextPrevChannelDetail(@Path("action") action: String, @Path("channel_id") channelId: String):Response<ChannelByCategory>
    @GET("LiveTV/Channel/Detail/{channel_id}")
    suspend fun channelDetail(@Path("channel_id") channelId: String):Response<ChannelByCategory>


    // search //
    @GET("LiveTV/Channel/Search/{search_term}")
    suspend fun searchChannel(@Path("search_term") searchTerm: String): Response<List<SearchChannel>>


    // Uniqe //
    @GET("Auth/Account/Logout")
    suspend fun logout(): Response<ApiResponse>
    @POST("Auth/Device/Unlink")
    suspend fun unlinkDevice(@Body body: Devices): Response<ApiResponse>

    @GET("Auth/Account/Socket/Connect/{socket_id}")
    suspend fun connectSocket(@Path("socket_id") socketId: String):Response<ApiResponse>

    @POST("Auth/Device/Link")
    suspend fun activateLinkedDevice(@Body body: LinkedDevice): Response<ApiResponse>

    @GET("Auth/Check/LinkCode/{sessionId}")
    suspend fun checkLinkCode(@Path("sessionId") sessionId: String): Response<LinkCodeResponse>


    // Account //
    @POST("Auth/Account/Reload")
    suspend fun accountReload(): Response<ApiResponse>
    @POST("Auth/Account/Change/Name")
    suspend fun changeProfileName(@Body userData: User): Response<ApiResponse>
    @POST("Auth/Account/Change/Email")
    suspend fun changeProfileEmail(@Body userData: User): Response<ApiResponse>
    @POST("Auth/Account/Change/Phone")
    suspend fun changeProfilePhone(@Body userData: User): Response<ApiResponse>

    @POST("Auth/Account/Verify/Check")
    suspend fun changeProfileVerifyCheck(@Body userData: ForgetPasswordChooser): Response<ApiResponse>

    @POST("Auth/Account/Verify/Chooser")
    suspend fun changeProfileVerifyChooser(@Body userData: ForgetPasswordChooser): Response<ApiResponse>
    @POST("Auth/Account/Change/Password")
    suspend fun changeProfilePassword(@Body userData: ChangePassword): Response<ApiResponse>

    @Multipart
    @POST("Auth/Account/Change/Picture")
    suspend fun changeProfilImage(@Part image: MultipartBody.Part): Response<ApiResponse>

    // Reset Password //
    @POST("Auth/Change/Password")
    suspend fun changePassword(@Body userData: ChangePasswordBody): Response<ApiResponse>
    @POST("Auth/Forget/Password/Chooser")
    suspend fun forgetPasswordChooser(@Body userData: ForgetPasswordChooser): Response<ApiResponse>
    @POST("Auth/Forget/Password/CheckOtp")
    suspend fun forgetPasswordCheckOtp(@Body userData: OtpBody): Response<ApiResponse>

    // Contactus & feedback //
    @POST("Auth/Feedback")
    suspend fun feedback(@Body userData: FeedBack ): Response<ApiResponse>

    // utills //
    @GET("utils/app-version")
    suspend fun getAppVersion(): Response<AppVersionResponse>
    @GET("utils/synctime")
    suspend fun syncTime(): Response<syncTimeResponse>

    @POST("Auth/Check/Email")
    suspend fun checkEmailAccount(@Body userData: User ): Response<ApiResponse>
}
