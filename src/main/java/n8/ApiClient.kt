package n8

import com.zenritec.app.intefaces.ApiInterfaces
import com.zenritec.app.intefaces.GameApiInterfaces
import com.zenritec.app.ui.AppGlobals
import com.zenritec.app.utils.Utils
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The app's Retrofit clients, built on the API base URL that the native settings give
 * (`Utils.nativeGetAPIBase()`). Only the members that the code calls.
 */
object ApiClient {
    /** The games interface (GameApiInterfaces); built again when the API base of the run changes. */
    val gameApiInterfaces: Lazy<Any> = BaseUrlLazy { base ->
        Retrofit.Builder()
            .baseUrl(base)
            .client(OkHttpClient())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(GameApiInterfaces::class.java)
    }

    /** The older app interface, on the app's shared client (its requests carry the session and device headers). */
    private val apiInterfaces: Lazy<Any> = BaseUrlLazy { base ->
        Retrofit.Builder()
            .baseUrl(base)
            .client(AppGlobals.client.value)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiInterfaces::class.java)
    }

    /** The older app interface (ApiInterfaces), as the older services use it. */
    @JvmStatic
    fun getApiInterfaces(): ApiInterfaces = apiInterfaces.value as ApiInterfaces

    private class BaseUrlLazy(private val make: (String) -> Any) : Lazy<Any> {
        private var base: String? = null
        private var made: Any? = null

        override val value: Any
            @Synchronized get() {
                val current = Utils.nativeGetAPIBase()
                if (made == null || current != base) {
                    made = make(current)
                    base = current
                }
                return made!!
            }

        override fun isInitialized(): Boolean = made != null
    }
}
