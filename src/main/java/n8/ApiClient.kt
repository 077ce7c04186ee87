package n8

import com.zenritec.app.intefaces.ApiInterfaces
import com.zenritec.app.utils.Utils
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The app's Retrofit client of the API (base URL from the native settings), made once on first use. */
object ApiClient {
    private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(Utils.nativeGetAPIBase())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    private val interfaces: ApiInterfaces by lazy { retrofit.create(ApiInterfaces::class.java) }

    fun getApiInterfaces(): ApiInterfaces = interfaces
}
