/*
 * Packs many small deferred actions into one Function0 object. kind picks the action, and first
 * and second carry its two inputs, which invoke casts to the types that kind expects. Construction
 * only fixes the action: nothing runs until invoke, and each call repeats the whole action. Most
 * kinds return Unit. Kind 1 returns true, and kinds 8, 9, 16, 18 and the fallback return what
 * their delegate or computation yields. Wrong input types for a kind fail with ClassCastException
 * at invoke time, not at construction.
 */
package com.zenritec.app.ui

import android.content.Context
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.view.textclassifier.TextClassification
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.vibox.play.R
import com.zenritec.app.lemuroid.app.mobile.feature.settings.savesync.SaveSyncSettingsViewModel
import com.zenritec.app.lemuroid.app.mobile.feature.settings.savesync.handleSyncRequest
import com.zenritec.app.screens.activities.home.ui.movie.MovieFragment
import com.zenritec.plugin.api.MovieSubject
import com.zenritec.plugin.api.OperatingItem
import com.zenritec.plugin.api.SourceCategoryInfo
import com.zenritec.plugin.api.network.DohProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.serialization.descriptors.SerialDescriptor
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Http2Stream
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import kotlin.text.StringsKt

class CallbackAction(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : Function0<Any?> {

    /**
     * Builds kind 15, whose invoke launches function in scope. The cast to SuspendLambda throws
     * unless function is one.
     */
    constructor(scope: CoroutineScope, function: Function1<*, *>) : this(15, scope, function as SuspendLambda)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val callback = first as Function1<Any?, Any?>
                val text = (second as TextHolder).text
                // A null text reaches the callback as an empty string, so the callback never
                // receives null.
                callback.invoke(text ?: "")
                Unit
            }
            1 -> {
                val controller = first as SheetController
                val scope = second as CoroutineScope
                // The sheet task is launched only if confirmValueChange accepts a move to
                // PartiallyExpanded. Kind 1 returns true whether or not it launched.
                if (controller.state.confirmValueChange.invoke(SheetPosition.PartiallyExpanded) as Boolean) {
                    scope.launch(block = SheetTask(controller, null, 7))
                }
                true
            }
            2 -> {
                val category = first as SourceCategoryInfo
                val movieFragment = second as MovieFragment
                val isDeepLink = StringsKt.c0(category.id, "oneroom://")
                // The id always fills the seventh argument. It also fills the fifth and tenth when
                // isDeepLink holds, or the ninth otherwise. A null category type becomes
                // "category".
                val item = OperatingItem(
                    category.type ?: "category",
                    category.name, null, null,
                    if (isDeepLink) category.id else null, null, category.id, null,
                    if (!isDeepLink) category.id else null,
                    if (isDeepLink) category.id else null
                )
                val bundle = Bundle()
                // The destination receives the item only as this Gson JSON string under the
                // "seeAllContent" key.
                val json = Gson().toJson(item)
                bundle.putString("seeAllContent", json)
                NavigationHelper.navigateSafely(
                    movieFragment, androidx.navigation.fragment.a.a(movieFragment),
                    R.id.action_navigation_movie_to_navigation_detail_category_movie, bundle, 8
                )
                Unit
            }
            3 -> {
                val loader = first as FilterLoader
                val selection = second as MutableValue
                // Only a value other than "all" is reset and reloaded, so picking "all" twice
                // loads once. A null value counts as different and also reloads.
                if ((selection.value as String?) != "all") {
                    selection.value = "all"
                    loader.load(null)
                }
                Unit
            }
            4 -> {
                val item = first as OperatingItem?
                val handler = second as ItemClickHandler
                if ((item == null || item.genreTopId == null) && item != null) {
                    item.opId
                }
                if (item != null) {
                    val deepLink = item.deepLink
                    if (deepLink != null) {
                        try {
                            Uri.parse(deepLink).getQueryParameter("type")
                        } catch (e: Exception) {
                        }
                    }
                }
                // A null item throws NullPointerException at the !! before the handler is called.
                handler.onItemClick(item!!)
                Unit
            }
            5 -> {
                val holder = first as CounterHolder
                val action = second as PendingAction
                // The pending action runs only when the counter reads exactly zero. Any other
                // count does nothing.
                if ((holder.counter as Counter).get() == 0) {
                    action.invoke()
                }
                Unit
            }
            // Replaces the slot's content with the function in second; nothing is invoked.
            6 -> {
                (first as ContentSlot).content = second as Function2<*, *, *>
                Unit
            }
            7 -> {
                val set: PackedSet = first as MutablePackedSet
                val consumer = second as ItemConsumer
                val elements = set.elements
                val metadata = set.metadata
                // Groups 0 through lastIndex are scanned, so the final word of metadata is never
                // read. With fewer than two words, nothing is visited.
                val lastIndex = metadata.size - 2
                if (lastIndex >= 0) {
                    var i = 0
                    while (true) {
                        var slot = metadata[i]
                        // a group whose slots are all empty or deleted is skipped
                        if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            // count is 8 for each group before lastIndex and 7 at lastIndex. For i
                            // < lastIndex, (i - lastIndex).inv() is non-negative and shifts to 0.
                            // For i == lastIndex, 0.inv() is -1, whose top bit shifts to 1.
                            val count = 8 - ((i - lastIndex).inv() ushr 31)
                            for (j in 0 until count) {
                                // A slot byte below 128 (high bit clear) is consumed as element i
                                // * 8 + j. The shift by 8 then brings the next slot's byte into
                                // the low position.
                                if ((slot and 0xffL) < 128L) {
                                    consumer.consume(elements[(i shl 3) + j])
                                }
                                slot = slot shr 8
                            }
                            // Only the group at lastIndex has count 7, so the loop ends after it.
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
                Unit
            }
            8 -> handleSyncRequest(first as Context, second as SaveSyncSettingsViewModel.State)
            9 -> {
                val name = first as String
                val serializer = second as UnionSerializer
                // Builds a descriptor named by first, of kind DescriptorKind.value, with no
                // type-parameter descriptors. UnionDescriptorBuilder receives the serializer and
                // 0, and the built descriptor is returned.
                Preconditions2.buildDescriptor(
                    name, DescriptorKind.value, arrayOf<SerialDescriptor>(),
                    UnionDescriptorBuilder(serializer, 0)
                )
            }
            10 -> {
                val listener = first as NetworkListener
                val connectivityManager = second as ConnectivityManager
                // The lock keeps removal, the empty check and the registry reset together for
                // every holder of the same lock.
                synchronized(NetworkCallbackRegistry.lock) {
                    val listeners = NetworkCallbackRegistry.listeners
                    listeners.remove(listener)
                    // Only when no listeners remain is the system callback unregistered and the
                    // registered, network and connected fields cleared.
                    if (listeners.isEmpty()) {
                        AppLogger.get()
                        LogConfig.level
                        connectivityManager.unregisterNetworkCallback(NetworkCallbackRegistry.callback)
                        NetworkCallbackRegistry.isRegistered = false
                        NetworkCallbackRegistry.currentNetwork = null
                        NetworkCallbackRegistry.isConnected = false
                    }
                }
                Unit
            }
            11 -> {
                (first as Function1<Any?, Any?>).invoke((second as OptionItem).value)
                Unit
            }
            12 -> {
                val context = first as Context
                // A null subject does nothing. A missing or empty trailer URL shows a toast
                // instead of playback.
                val subject = (second as MutableValue).value as MovieSubject?
                if (subject != null) {
                    val url = subject.trailer?.videoAddress?.url
                    if (!url.isNullOrEmpty()) {
                        // Only a FragmentActivity context can host the player dialog. Any other
                        // context gets a toast.
                        val fragmentManager = (context as? FragmentActivity)?.supportFragmentManager
                        if (fragmentManager != null) {
                            val dialog = VideoPlayerFragment.newInstance(subject)
                            // The tag check stops a second invoke from showing another player
                            // dialog while one under the same tag is attached.
                            if (fragmentManager.findFragmentByTag("VideoPlayerFragment") == null) {
                                dialog.show(fragmentManager, "VideoPlayerFragment")
                            }
                        } else {
                            Toast.makeText(context, "Tidak dapat memutar trailer", Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        Toast.makeText(context, "Trailer belum tersedia", Toast.LENGTH_SHORT).show()
                    }
                }
                Unit
            }
            13 -> {
                (first as Function1<Any?, Any?>).invoke((second as DohProvider).id)
                Unit
            }
            14 -> {
                TextActions.launchAction(first as Context, second as TextClassification)
                Unit
            }
            15 -> {
                val scope = first as CoroutineScope
                val block = second as SuspendLambda
                // UNDISPATCHED runs the block on the calling thread until its first suspension, so
                // that part finishes before invoke returns.
                scope.launch(start = CoroutineStart.UNDISPATCHED, block = SuspendRunner(block as Function1<*, *>, null))
                Unit
            }
            16 -> {
                val manager = first as SelectionManager
                val size = ((second as MutableValue).value as PackedSize).packed
                // Each early exit below yields PackedOffset.UNSPECIFIED: no drag position, null or
                // empty transformed text, no dragging handle, no layout result, or no styled text.
                val dragPosition = manager.currentDragPosition()
                val center: Long
                if (dragPosition != null) {
                    val position = dragPosition.packed
                    val text = manager.transformedText()
                    if (text != null && text.plain.length != 0) {
                        val handle = manager.draggingHandle.value as HandleKind?
                        val branch = if (handle == null) -1 else HandleKindSwitch.ordinalMap[handle.ordinal]
                        if (branch != -1) {
                            val offset: Long
                            if (branch != 1 && branch != 2) {
                                if (branch != 3) {
                                    throw NoWhenBranchMatchedException()
                                }
                                offset = manager.currentValue().selection and 0xffffffffL
                            } else {
                                offset = manager.currentValue().selection shr 32
                            }
                            val selectionOffset = offset.toInt()
                            val layoutResult = manager.layoutState?.layoutResult()
                            if (layoutResult != null) {
                                val visibleText = manager.layoutState?.delegate?.styledText
                                if (visibleText != null) {
                                    // The mapped offset is clamped to 0 through the visible text
                                    // length, so an offset past the end lands on the last
                                    // position.
                                    val transformedOffset = manager.offsetMapping.toTransformed(selectionOffset)
                                        .coerceIn(0, visibleText.plain.length)
                                    // x is the float held in the high 32 bits of the position
                                    // converted to inner coordinates.
                                    val x = Float.fromBits((layoutResult.toInnerCoordinates(position) shr 32).toInt())
                                    val result = layoutResult.result
                                    val paragraphs = result.paragraphs
                                    val line = paragraphs.lineForOffset(transformedOffset)
                                    val left = result.lineLeft(line)
                                    val right = result.lineRight(line)
                                    // min and max keep the clamp valid whichever of left and right
                                    // is larger. Example: left 10, right 200, x 250 gives clampedX
                                    // 200.
                                    val clampedX = x.coerceIn(Math.min(left, right), Math.max(left, right))
                                    // A zero size skips this test. Otherwise a gap wider than half
                                    // of (size shr 32) read as an int gives UNSPECIFIED. In the
                                    // example the gap is 50, so a value of 60 (threshold 30)
                                    // rejects the drag.
                                    if (!PackedSize.rawEquals(size, 0L)
                                        && Math.abs(x - clampedX) > (size shr 32).toInt() / 2
                                    ) {
                                        center = PackedOffset.UNSPECIFIED
                                    } else {
                                        val top = paragraphs.lineTop(line)
                                        // middle is the line's vertical centre: top 20 and bottom
                                        // 60 give 40. The result packs clampedX's float bits high
                                        // and middle's low, matching how x was read from the
                                        // position.
                                        val middle = (paragraphs.lineBottom(line) - top) / 2 + top
                                        center = (clampedX.toRawBits().toLong() shl 32) or
                                            (middle.toRawBits().toLong() and 0xffffffffL)
                                    }
                                } else {
                                    center = PackedOffset.UNSPECIFIED
                                }
                            } else {
                                center = PackedOffset.UNSPECIFIED
                            }
                        } else {
                            center = PackedOffset.UNSPECIFIED
                        }
                    } else {
                        center = PackedOffset.UNSPECIFIED
                    }
                } else {
                    center = PackedOffset.UNSPECIFIED
                }
                PackedOffset.wrap(center)
            }
            17 -> {
                val state = first as UpdateManager.UpdateState.Available
                val manager = second as UpdateManager
                val required = state.required
                val response = state.response
                if (required) {
                    // The update link from the response is opened whatever required holds.
                    manager.openUpdateLink(response.linkUpdate)
                } else {
                    manager.openUpdateLink(response.linkUpdate)
                }
                Unit
            }
            18 -> Http2Connection.ReaderRunnable.c(first as Http2Connection, second as Http2Stream)
            else -> Http2Connection.ReaderRunnable.a(first as Http2Connection, second as Ref.ObjectRef<*>)
        }
    }
}
