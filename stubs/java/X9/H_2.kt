/* Stand-in (obfuscated name used by services/miniyoutube/NewPipeService.kt) for a kotlinx.coroutines member, handing on to it. */
package X9

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/** kotlinx.coroutines BuildersKt as the obfuscated code names it: t is withContext. */
object H_2 {
    suspend fun <T> t(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T = withContext(context, block)
}
