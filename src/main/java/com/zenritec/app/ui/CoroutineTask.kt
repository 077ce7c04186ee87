/*
 * Runs one of many small suspend jobs chosen by an integer code. Each call casts the stored target
 * to the type that code expects and runs that job on it, so one class can serve as many different
 * suspend callbacks. The input argument is never read, and kind and index are fixed when the
 * object is built. Most branches return Unit, while a few return a value from the work they start.
 */
package com.zenritec.app.ui

import android.content.Intent
import android.os.Build
import android.util.Log

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.work.impl.workers.ConstraintTrackingWorker

import com.zenritec.app.App
import com.zenritec.app.MainActivity

import kotlin.coroutines.coroutineContext

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.merge

/**
 * Satu suspend lambda yang menjalankan salah satu dari beberapa tugas,
 * dipilih lewat [kind] dan dikerjakan pada [target].
 */
class CoroutineTask(
    private val kind: Int,        // jenis tugas yang dijalankan
    private val target: Any?,     // objek yang dikerjakan oleh tugas
    private val index: Int = 0    // indeks untuk tugas 3, 7 dan 9
) : suspend (Any?) -> Any? {

    override suspend fun invoke(input: Any?): Any? {
        // A target of the wrong type fails with ClassCastException at the first cast, before any
        // work runs. Any kind outside 0 to 23 falls to the last branch.
        return when (kind) {
            0 -> {
                App.syncServerTime(target as App)
                Unit
            }

            1 -> {
                val state = target as ListState2
                // mapLatest cancels the mapping still running for an older snapshot when a newer
                // one arrives. collect then suspends until the flow ends or the coroutine is
                // cancelled.
                val flow = ComposeStateFactory.snapshotFlow(FunctionBlock(state, 3))
                    .mapLatest(SuspendTask(6, state, null))
                flow.collect(FlowDelegate(state, 0))
                Unit
            }

            2 -> {
                val viewModel = target as GamesViewModel
                val errorState: MutableStateFlow<String?> = viewModel.errorMessage

                try {
                    val res = GamesRepository.getGamesList(DataTask(1, 1, null))

                    // On success the loaded flag is set and the error is cleared even when the
                    // list is null; in that case the previous games stay.
                    if (res.isSuccess) {
                        val allGames = res.getOrNull()
                        if (allGames != null) {
                            viewModel.games.value = allGames
                        }
                        viewModel.isLoaded.value = true
                        errorState.value = null
                    } else {
                        errorState.value = res.exceptionOrNull()?.message ?: "Unknown error"
                    }
                } catch (e: CancellationException) {
                    // This catch must come first because CancellationException is an Exception.
                    // Without it, the catch below would swallow cancellation and show it as a load
                    // error.
                    throw e
                } catch (e: Exception) {
                    errorState.value = e.message ?: "Failed to load data"
                }
                Unit
            }

            3 -> {
                // A zero index is skipped because mod by zero throws ArithmeticException. For
                // example, with index 5 a position of 7 becomes 2 and a position of -3 also
                // becomes 2.
                if (index != 0) {
                    val counter = target as IndexCounter
                    // sisa pembagian yang selalu searah dengan pembagi (floor mod)
                    counter.position.write(counter.position.read().mod(index))
                }
                Unit
            }

            4 -> {
                val worker = target as ConstraintTrackingWorker
                // Unlike most branches, this call's result is returned as is.
                ConstraintTrackingWorker.b(worker)
            }

            5 -> {
                val holder = target as DownloadScreenHolder
                GamesScreenKt.runDownloads(holder, null)
                Unit
            }

            6 -> {
                val fontState = target as FontLoadState
                fontState.load()
                Unit
            }

            7 -> {
                val session = target as TransferSession
                val position = session.scrollPosition
                // The tracker anchor is cleared only when the target differs from the current
                // position. For example, with index 4 and the list already at index 4, offset 0
                // keeps the anchor, while offset 12 resets it.
                if (position.indexState.read() != index || position.offsetState.read() != 0) {
                    val tracker = session.itemTracker
                    tracker.reset()
                    tracker.anchor = null
                    tracker.anchorIndex = -1
                    (session.layoutInfo as? MeasuredLayout)?.invalidate()
                }
                // The position request, key clearing and remeasure run whether or not the tracker
                // was reset.
                position.requestPosition(index, 0)
                position.lastKey = null
                session.remeasurement?.forceRemeasure()
                Unit
            }

            8 -> {
                val offset = (target as AnimatedSlider).offset
                val spec = AnimationSpecs.spring(0.5f, 1, 0.0f, 400.0f)
                // Drives the slider offset back to 0 with the spring spec built above.
                Animations.animate(offset, 0.0f, spec, AnimationCallback(11))
                Unit
            }

            // Same steps as kind 7, but on a SlideSession.
            9 -> {
                val session = target as SlideSession
                val position = session.scrollPosition
                if (position.indexState.read() != index || position.offsetState.read() != 0) {
                    val tracker = session.itemTracker
                    tracker.reset()
                    tracker.anchor = null
                    tracker.anchorIndex = -1
                    (session.layoutInfo as? MeasuredLayout)?.invalidate()
                }
                position.requestPosition(index, 0)
                position.lastKey = null
                session.remeasurement?.forceRemeasure()
                Unit
            }

            10 -> {
                val pump = target as ChannelPump
                // One update is awaited before the first check. Each pass then waits for a frame
                // before invalidating, then waits for the next update. The loop has no normal
                // exit, so it ends only through cancellation or an exception.
                pump.updates?.receive()
                // berjalan terus sampai coroutine dibatalkan
                while (true) {
                    if (pump.invalidator != null) {
                        FrameClockLookup.get(coroutineContext)
                            .withFrame(SlotRecordCompat(1, SwitchingFunction1(27)))
                        pump.invalidator?.invalidate()
                    }
                    pump.updates?.receive()
                }
            }

            11 -> {
                val activity = target as MainActivity
                System.currentTimeMillis()
                val intent: Intent = MainActivity.resolveLaunchIntent(activity)
                StringCodec.decode(8964370710459199876L)
                System.currentTimeMillis()
                StringCodec.decode(8964370547250442628L)
                // The returned value is the intent resolved for the activity.
                intent
            }

            12 -> {
                val animation = (target as BackCallback).animation
                // Kinds 12 and 13 make the same call; this one reaches the holder through the
                // callback's animation.
                AnimationHolder.animateTo(animation, 0.0f, null, null, 14)
                Unit
            }

            13 -> {
                val helper = target as AnimationHolder
                AnimationHolder.animateTo(helper, 0.0f, null, null, 14)
                Unit
            }

            14 -> {
                val holder = target as ChannelHolder
                holder.connection?.release()
                Unit
            }

            15 -> {
                val session = target as PagingSession
                val flow = merge(
                    session.hintHandler.hintsFor(LoadType.APPEND),
                    session.hintHandler.hintsFor(LoadType.PREPEND)
                )
                // Waits for the first append or prepend hint that the predicate accepts.
                // firstOrNull gives null if both hint flows end first, and then no jump happens.
                val hint = flow.firstOrNull(SuspendTask2(27, session, null))

                if (hint != null) {
                    // The message is built and logged only when the Paging tag is loggable at
                    // DEBUG.
                    if (Build.ID != null && Log.isLoggable("Paging", Log.DEBUG)) {
                        val message = "Jump triggered on PagingSource ${session.pagingSource} by $hint"
                        Log.d("Paging", message)
                    }
                    session.onJump.invoke()
                }
                Unit
            }

            16 -> {
                val deferred = target as CompletableDeferred<*>
                // Suspends until the deferred completes and returns its value; an exceptional
                // completion is rethrown here.
                deferred.await()
            }

            17 -> {
                val work = target as ScheduledWork
                ScheduledWork.execute(work)
                Unit
            }

            18 -> {
                val node = target as PointerNode
                val handler: PointerInputEventHandler = node.pointerInputHandler
                // The handler is brought into scope as a receiver so that node.invoke() can
                // resolve against it.
                with(handler) { node.invoke() }
                Unit
            }

            19 -> {
                val runner = target as CoroutineRunner
                // coroutineScope suspends until the block and every child it launches finish, and
                // fails if any of them fails.
                coroutineScope(SuspendTask2(6, runner, null))
                Unit
            }

            20 -> {
                // The target must be a no-argument suspend function; its result is dropped and
                // Unit is returned.
                @Suppress("UNCHECKED_CAST")
                (target as suspend () -> Any?).invoke()
                Unit
            }

            21 -> {
                val runner = target as CollectorRunner
                // A fresh buffer is made on each invocation, so nothing cached carries over
                // between runs. The emitter uses it for every collected change.
                val cache = StateBuffer<Any?>()
                runner.source.changes().collect(Emitter2(cache, runner))
                Unit
            }

            22 -> {
                val block = target as SuspendBlock
                block.invoke()
                Unit
            }

            23 -> {
                val updateState = target as ChannelUpdateState
                updateState.update()
                Unit
            }

            else -> {
                val pending = target as PendingResult
                // Every unmatched kind ends here, and the resolved value is returned.
                PendingResult.resolve(pending)
            }
        }
    }
}
