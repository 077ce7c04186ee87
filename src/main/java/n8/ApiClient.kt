package n8

import com.zenritec.app.intefaces.ApiInterfaces
import com.zenritec.app.intefaces.GameApiInterfaces
import com.zenritec.app.ui.AppGlobals
import retrofit2.Retrofit

/**
 * The app's older API client (obfuscated name): the Retrofit services of the older interfaces, made on
 * the shared Retrofit of [AppGlobals] (so made again when the run points the API base elsewhere).
 */
object ApiClient {
    private val apiInterfaces = ServiceLazy(ApiInterfaces::class.java)

    /** The games interface (GameApiInterfaces). */
    @JvmField
    val gameApiInterfaces: Lazy<GameApiInterfaces> = ServiceLazy(GameApiInterfaces::class.java)

    @JvmStatic
    fun getApiInterfaces(): ApiInterfaces = apiInterfaces.value

    private class ServiceLazy<T : Any>(private val type: Class<T>) : Lazy<T> {
        private var retrofit: Retrofit? = null
        private var made: T? = null

        override val value: T
            @Synchronized get() {
                val current = AppGlobals.retrofit()
                made?.let { if (current === retrofit) return it }
                return current.create(type).also { made = it; retrofit = current }
            }

        override fun isInitialized(): Boolean = made != null
    }
}
