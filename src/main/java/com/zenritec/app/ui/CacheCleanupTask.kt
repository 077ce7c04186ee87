/*
 * Runs one of five suspendable jobs, chosen by the integer kind set at construction, and casts the
 * stored target to the type that job needs. Kinds 0 and 2 pass delayMillis to an updater or an
 * animation. Kind 1 clears an activity's cache directories and may start a follow-up intent, kind
 * 3 fails a waiting continuation after a delay, and any other kind reports the current text
 * selection. Every path returns Unit.
 */
package com.zenritec.app.ui

import android.content.Context
import android.content.Intent
import com.zenritec.app.MainActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

/**
 * Coroutine body shared by several callers; [kind] selects which of them runs.
 */
class CacheCleanupTask private constructor(
    private val kind: Int,
    private val target: Any,
    private val delayMillis: Long
) {
    /**
     * Always builds kind 3, the timeout job.
     */
    constructor(delayMillis: Long, timeout: SuspendContinuation) : this(3, timeout, delayMillis)

    /**
     * Builds kind 4, which falls to the selection branch; that branch never reads the delay.
     */
    constructor(manager: TextFieldSelectionManager) : this(4, manager, 0L)

    /**
     * The caller picks the kind, so target must match that branch's cast or run throws
     * ClassCastException.
     */
    constructor(target: Any, delayMillis: Long, kind: Int) : this(kind, target, delayMillis)

    suspend fun run(): Any? {
        when (kind) {
            0 -> {
                (target as HarmonyHelper).updater.update(delayMillis)
            }
            1 -> {
                val context: Context = target as MainActivity
                context.cacheDir.deleteRecursively()
                context.getExternalCacheDir()?.deleteRecursively()
                BackgroundRunner.shared.execute(ContextAction(context, 25))
                EncodedStrings.decode(8964371320344555908L)
                System.currentTimeMillis()
                // The follow-up intent is produced on the IO dispatcher; when it is null, nothing
                // is started.
                val nextIntent: Intent? = withContext(Dispatchers.IO, LaunchIntentLoader(11, context))
                System.currentTimeMillis()
                EncodedStrings.decode(8964371208675406212L)
                EncodedStrings.decode(8964371054056583556L)
                if (nextIntent != null) {
                    context.startActivity(nextIntent)
                    EncodedStrings.decode(8964371036876714372L)
                    System.currentTimeMillis()
                    EncodedStrings.decode(8964370950977368452L)
                }
            }
            2 -> {
                (target as AnimationHolder).animateTo(PointerPosition(delayMillis), ColorDefaults.springSpec)
            }
            3 -> {
                // The two delays add up to delayMillis, for example 100 gives 92 and then 8; below
                // 8 the first delay is non-positive and returns at once, so the total wait is 8
                // ms.
                delay(delayMillis - 8)
                delay(8)
                // Fail the waiting continuation once the timeout has elapsed
                (target as SuspendContinuation).continuation?.resumeWith(
                    Result.failure(TimeoutExceededException(delayMillis))
                )
            }
            else -> {
                val manager = target as TextFieldSelectionManager
                manager.prepare()
                // If there is no current selection, the job ends early without notifying the
                // listener.
                val pair = TextFieldSelectionManager.currentSelection(manager) ?: return Unit
                manager.listener?.onSelection(pair.first, pair.second.packedValue)
            }
        }
        return Unit
    }
}
