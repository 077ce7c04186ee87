package n8

import com.zenritec.app.intefaces.ApiInterfaces
import com.zenritec.app.intefaces.GameApiInterfaces
import com.zenritec.app.ui.AppGlobals

/**
 * The app's older API client (obfuscated name): the Retrofit services of the older interfaces, made
 * on the shared Retrofit of [AppGlobals].
 */
object ApiClient {
    private val apiInterfaces: Lazy<ApiInterfaces> = lazy { AppGlobals.retrofit().create(ApiInterfaces::class.java) }

    @JvmField
    val gameApiInterfaces: Lazy<GameApiInterfaces> = lazy { AppGlobals.retrofit().create(GameApiInterfaces::class.java) }

    @JvmStatic
    fun getApiInterfaces(): ApiInterfaces = apiInterfaces.value
}
