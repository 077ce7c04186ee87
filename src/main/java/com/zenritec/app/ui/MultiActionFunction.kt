/*
 * Runs one of twelve unrelated actions chosen by actionId, casting the untyped target and
 * arguments to the types that branch expects. If the types do not fit the chosen id, the cast
 * throws ClassCastException. The branches render composable content, signal a channel when a
 * watched key has changed, queue changed key sets without locking, pack alignment results into
 * Long offsets, or record a chosen payment package.
 */
package com.zenritec.app.ui

import android.app.RemoteAction
import android.view.View
import android.view.textclassifier.TextClassification
import com.zenritec.app.models.PaymentPackage
import com.zenritec.app.screens.activities.billing.packageChooser
import com.zenritec.app.utils.widgets.BootstrapButton
import com.zenritec.plugin.api.StarInfo
import kotlinx.coroutines.channels.SendChannel

class MultiActionFunction(val target: Any?,val actionId: Int):(Any?, Any?) -> Any? {

    /**
     * The middle Int is dropped; only target and actionId are kept.
     */
    constructor(target: Any?, ignored: Int, actionId: Int) : this(target, actionId)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Render branches 0, 3, 6 and 7 return Unit, 4 and 5 return whatever their SystemUtils
        // call returns, and 8 to 10 return a PackedOffset.
        return when (actionId) {
            0 -> {
                ContentStateView.render(target as ContentState, p1 as ComposeContext, ComposeFlags.update(1))
                Unit
            }

            1 -> {
                val weakRef = target as WeakKeyRef
                val keys = p1 as Set<Any?>

                // Runs under the ref's lock to decide whether any changed key is watched. The
                // channel is only read inside the lock and is signalled after the lock is
                // released.
                val channel: SendChannel<Unit>? = synchronized(weakRef.lock) {
                    val keySet = weakRef.keySet
                    // Without a key set, only the single key field is tested.
                    if (keySet == null) {
                        if (keys.contains(weakRef.key)) weakRef.channel else null
                    } else {
                        var match: SendChannel<Unit>? = null
                        val elements = keySet.elements
                        val metadata = keySet.metadata
                        // lastIndex leaves out the final metadata word. With fewer than two words
                        // it is negative, and the scan is skipped.
                        val lastIndex = metadata.size - 2
                        // walk the occupied slots of the packed hash table, eight per metadata word
                        if (lastIndex >= 0) {
                            var i = 0
                            scan@ while (true) {
                                var slot = metadata[i]
                                // A word that fails this test is skipped without reading its
                                // bytes. Inside a word, only bytes below 128 count as occupied
                                // slots.
                                if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                                    // count is 8 for every word before lastIndex. At i ==
                                    // lastIndex, (0).inv() is -1 and ushr 31 gives 1, so count is
                                    // 7.
                                    val count = 8 - ((i - lastIndex).inv() ushr 31)
                                    for (j in 0 until count) {
                                        // Element index is word times 8 plus byte; for example,
                                        // word 2, byte 3 reads elements[19]. The first watched key
                                        // found ends the whole scan.
                                        if ((slot and 0xffL) < 128L && keys.contains(elements[(i shl 3) + j])) {
                                            match = weakRef.channel
                                            break@scan
                                        }
                                        slot = slot shr 8
                                    }
                                    // Only the last word gives a count below 8, so the loop ends
                                    // after it.
                                    if (count != 8) {
                                        break
                                    }
                                }
                                if (i == lastIndex) {
                                    break
                                }
                                i++
                            }
                        }
                        match
                    }
                }
                // trySend does not suspend. If the channel cannot take a value right now, this
                // signal is lost.
                channel?.trySend(Unit)
                Unit
            }

            2 -> {
                val link = target as Link
                val newKeys = p1 as Set<Any?>

                // Compare-and-set retry loop. pendingKeys goes from null to one Set, and then to a
                // List of Sets. It is replaced only if no other thread changed it since it was
                // read.
                while (true) {
                    val oldKeys = link.pendingKeys.get()
                    val updatedKeys: Any = when (oldKeys) {
                        null -> newKeys
                        is Set<*> -> listOf(oldKeys, newKeys)
                        is List<*> -> oldKeys + listOf(newKeys)
                        else -> InternalErrors.raise("Unexpected notification")
                    }
                    // Only the thread whose swap succeeds calls drainChanges. When that returns
                    // true, it schedules dispatchNotifications on the executor.
                    if (link.pendingKeys.compareAndSet(oldKeys, updatedKeys)) {
                        if (link.drainChanges()) {
                            link.executor.invoke { link.dispatchNotifications() }
                        }
                        break
                    }
                }
                Unit
            }

            3 -> {
                PasswordKt.starItem(target as StarInfo, p1 as ComposeContext, ComposeFlags.update(1))
                Unit
            }

            4 -> {
                SystemUtils.classificationContent(target as TextClassification, p1 as ComposeContext)
            }

            5 -> {
                SystemUtils.remoteActionContent(target as RemoteAction, p1 as ComposeContext)
            }

            6 -> {
                (target as ContentBlock).render(p1 as ComposeContext, ComposeFlags.update(1))
                Unit
            }

            7 -> {
                UpdateButtonView.render(target as UpdateButtonState, p1 as ComposeContext, ComposeFlags.update(1))
                Unit
            }

            8 -> {
                val aligner = target as HorizontalAligner
                val velocity = p1 as PackedSize
                val anyVelocity = p2 as LayoutDir
                // Uses only the high 32 bits of the packed size and puts the result in the high
                // half, so the low half (y) is zero. A size with high half 100 gives x = align(0,
                // 100, dir).
                val offsetValue = (0xffffffffL and 0L) or
                    (aligner.align(0, (velocity.packedValue shr 32).toInt(), anyVelocity).toLong() shl 32)
                PackedOffset(offsetValue)
            }

            9 -> {
                val aligner = target as BiasAligner.VerticalBias
                val velocity = p1 as PackedSize
                // The mirror of the horizontal case: it reads the low 32 bits, and x stays zero in
                // the high half.
                val offsetValue = (0xffffffffL and aligner.align(0, (velocity.packedValue and 0xffffffffL).toInt()).toLong()) or
                    (0L shl 32)
                PackedOffset(offsetValue)
            }

            10 -> {
                val aligner = target as BiasAligner
                val velocity = p1 as PackedSize
                val anyVelocity = p2 as LayoutDir
                // The two-axis aligner takes the whole packed size and returns the packed offset
                // directly.
                PackedOffset(aligner.align(0L, velocity.packedValue, anyVelocity))
            }

            else -> {
                val chooser = target as packageChooser
                // A null package throws at the !! below. Once a package is stored, the action
                // button is shown.
                val payment = p1 as PaymentPackage?
                chooser.selectedPackage = payment!!
                (chooser.binding!!.actionButton as BootstrapButton).visibility = View.VISIBLE
                Unit
            }
        }
    }
}
