/*
 * One Function1 class serves as several unrelated callbacks. The operationHint fixed at
 * construction picks the branch on every invoke, and that branch reads `instance` and the argument
 * as its own types. The no-argument constructor leaves instance null and picks hint 4, whose
 * null-safe call makes that a no-op.
 */
package com.zenritec.app.ui

import android.net.Uri
import android.view.KeyEvent
import com.zenritec.plugin.api.MovieSubject

class CallbackLambda(
    @JvmField var instance: Any?,
    @JvmField val operationHint: Int,
) : Function1<Any?, Any?> {
    constructor() : this(null, 4)

    override fun invoke(
        p1: Any?,
    ): Any? {
        // `instance` and p1 must have the types the chosen branch casts to, or invoke throws
        // ClassCastException.
        return when (operationHint) {
            // This branch never returns. It always throws, wrapping the given Throwable with the
            // file name held in instance.
            0 -> {
                val error = p1 as Throwable
                val fileName = instance as String?

                throw IllegalStateException(
                    "Unable to open database '$fileName'. " +
                        "Was a proper path / name used in Room's " +
                        "database builder?",
                    error,
                )
            }

            1 -> {
                val job = instance as Cancelable

                job.cancel()

                Unit
            }

            // Returns true only for a MENU key-down, after running the callback. Every other event
            // returns false, including the MENU key-up.
            2 -> {
                val event = (p1 as KeyEventHolder).nativeEvent

                if (
                    event.action == KeyEvent.ACTION_DOWN &&
                    event.keyCode == KeyEvent.KEYCODE_MENU
                ) {
                    val callback = instance as Function0<Unit>

                    callback.invoke()

                    return true
                }

                return false
            }

            3 -> {
                val movie = p1 as MovieSubject
                // A null subjectId becomes "", which gives the route "movie/detail/". Uri.encode
                // escapes the id so it stays one path segment, e.g. "a/b" becomes "a%2Fb".
                val subjectId = movie.subjectId ?: ""
                val encodedSubjectId = Uri.encode(subjectId)
                val navController = instance as NavController?

                navController?.navigate(
                    route = "movie/detail/$encodedSubjectId",
                )

                Unit
            }

            4 -> {
                val enabled = p1 as Boolean
                val screenModel = instance as SearchState?

                screenModel?.enabled = enabled

                Unit
            }

            else -> {
                val value = (p1 as MatrixHolder).values

                val flow = instance as ImageSource

                // Any hint outside 0–4 lands in this branch. The transform is pushed only while
                // the source is attached.
                if (flow.isAttached()) {
                    Renderer.ownerOf(flow).updateTransform(flow, value)
                }

                Unit
            }
        }
    }
}
