package n8

import com.zenritec.app.intefaces.ApiInterfaces

/** The older auth service's name (obfuscated) for the service of the older API interface. */
object b_2 {
    @JvmStatic
    fun a(): ApiInterfaces = ApiClient.getApiInterfaces()
}
