/* Stand-in (obfuscated name used by services/miniyoutube/NewPipeService.kt) for a kotlinx.coroutines member, handing on to it. */
package ea

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

/** kotlinx.coroutines Dispatchers as the obfuscated code names it: c is Dispatchers.IO. */
object d_2 {
    @JvmField
    val c: CoroutineContext = Dispatchers.IO
}
