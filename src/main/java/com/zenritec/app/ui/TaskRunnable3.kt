/*
 * Runs one of many unrelated deferred tasks, picked by an integer kind and applied to one target
 * object, so a single Runnable type can be posted for fragment setup, resource release, lifecycle
 * dispatch, media preparation and keyboard handling. The caller must pair each kind with a target
 * of the matching type, because run casts the target without checking and a mismatched pair throws
 * ClassCastException. Several fragment kinds first check that the binding, context or attachment
 * still exists and return without effect if not, since the task may run after the view is gone.
 */
package com.zenritec.app.ui

import android.content.Context
import android.os.HandlerThread
import android.os.Looper
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.media3.ui.PlayerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.zenritec.app.screens.activities.billing.PaymentHistory
import com.zenritec.app.screens.activities.billing.packageChooser
import com.zenritec.app.screens.activities.games.GamesByPlatform
import com.zenritec.app.screens.activities.home.ui.movie.MoreSubjectCategoryMovie
import com.zenritec.app.screens.activities.home.ui.movie.MovieFragment
import com.zenritec.app.screens.activities.home.ui.movie.SearchMovieFragment
import java.io.ByteArrayInputStream
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TaskRunnable3(
    val target: Any?,
    val kind: Int,
) : Runnable {

    override fun run() {
        // Any kind not listed below, including negative values and values above 26, falls through
        // to the packageChooser branch.
        when (kind) {
            0 -> {
                val detailFragment = target as GamesByPlatform
                if (detailFragment.binding == null) return
                val vm = detailFragment.viewModel
                val platformId = detailFragment.platformId
                val ctx = detailFragment.requireContext()
                // The filter is seeded and games are loaded only while platformFilter is still
                // null, so a second run keeps the chosen filter and does not reload; the fade-in
                // runs either way.
                if (vm.platformFilter == null) {
                    vm.platformFilter = platformId
                    vm.loadGames(ctx, "")
                }
                detailFragment.binding!!.root.animate().alpha(1f).setDuration(250).start()
            }
            1 -> { (target as Reloadable).reload() }
            // A null target is accepted here and does nothing.
            2 -> { (target as Job?)?.cancel() }
            3 -> { StreamUtils.release(target as ByteArrayInputStream) }
            4 -> { (target as Stoppable).stop() }
            5 -> { MaterialButton.a(target as MaterialButton) }
            6 -> {
                val f = target as MoreSubjectCategoryMovie
                if (!f.isAdded) return
                val item = f.seeAllItem ?: return
                f.viewModel.value.loadMore(item)
            }
            7 -> {
                val f = target as MovieFragment
                if (f.binding == null) return
                // With no selected item yet the refresh indicator is shown while refresh runs;
                // once a selection exists the indicator is only cleared.
                if (f.movieViewModel.selectedItemFlow.value == null) {
                    f.binding!!.swipeRefresh.isRefreshing = true
                    f.movieViewModel.refresh()
                } else {
                    f.binding!!.swipeRefresh.isRefreshing = false
                }
                f.binding!!.root.animate().alpha(1f).setDuration(250).start()
            }
            8 -> {
                val ref = target as ExecutorRef
                // If get returns null, the dispatcher value is not read and no result is
                // delivered.
                val listener = ref.listener.get()
                listener?.onResult(ref.dispatcher.value())
            }
            9 -> {
                val f = target as PaymentHistory
                // Both context and binding are required, since the handlers below attach to the
                // binding's views and scanLibrary needs a context.
                if (f.context == null || f.binding == null) return
                f.binding!!.swipeRefresh.setOnRefreshListener(DelegatingHandler(f, 5))
                f.binding!!.button.setOnClickListener(ViewClickListener(f, 16))
                f.viewModel.scanLibrary(f.requireContext())
                f.binding!!.coordinator.animate().alpha(1f).setDuration(200)
            }
            10 -> { (target as RefCounter).count-- }
            11 -> { (target as androidx.media3.ui.d).r() }
            12 -> { (target as PlayerView).invalidate() }
            13 -> {
                val r = target as LifecycleState
                val lifecycle = r.lifecycle
                // With resumeCount and startCount both 0, a single run sends ON_PAUSE and then
                // ON_STOP, because paused is set just before the second check. With only
                // startCount at 0 and no earlier pause, nothing is sent.
                if (r.resumeCount == 0) {
                    r.paused = true
                    lifecycle.handleLifecycleEvent(LifecycleEvent.ON_PAUSE)
                }
                if (r.startCount == 0 && r.paused) {
                    lifecycle.handleLifecycleEvent(LifecycleEvent.ON_STOP)
                    r.stopped = true
                }
            }
            14 -> { (target as Loadable).load() }
            15 -> {
                val reporter = target as CrashReporter
                // The Toast needs a Looper on the current thread. prepare throws if this thread
                // already has one, and loop then blocks the thread in its message loop, so this
                // kind needs a thread of its own.
                Looper.prepare()
                val app = reporter.app
                try {
                    Toast.makeText(app, "Warning: Acra may behave differently with a debugger attached", Toast.LENGTH_LONG).show()
                } catch (e: RuntimeException) {
                    AcraHolder.log.w(AcraHolder.logTag, "Could not send crash Toast", e)
                }
                Looper.loop()
            }
            16 -> { Releaser.release(target as Releaser) }
            17 -> {
                val observer = target as TableObserver
                val hasObservers = observer.count > 0
                // A refresh is launched only when there are observers and refreshPending flips
                // from false to true, so concurrent runs start at most one refresh until something
                // sets the flag back to false.
                if (hasObservers && observer.refreshPending.compareAndSet(false, true)) {
                    observer.database.coroutineScope.launch(observer.refreshContext) { observer.refresh() }
                }
            }
            18 -> {
                val g = target as androidx.media3.exoplayer.rtsp.g
                val list = g.x
                // A set P or Q ends the run; Q is set below, so the groups are built at most once.
                if (g.P) return
                if (g.Q) return
                // Track groups are published only once every sample queue knows its format.
                for (i in 0 until list.size) {
                    if ((list[i] as androidx.media3.exoplayer.rtsp.f).c.upstreamFormat() == null) {
                        return
                    }
                }
                g.Q = true
                val loaders = ImmutableSequence.copyOf(list)
                ArgumentChecks.checkNonNegative(4, "initialCapacity")
                // Groups are collected in an array of 4 slots. Each step asks expandedCapacity for
                // room for count + 1 and copies into a larger array only when the answer exceeds
                // the current size. With three queues, the groups get ids "0", "1" and "2", each
                // wrapping that queue's one format.
                var groups = arrayOfNulls<Any>(4)
                var index = 0
                var count = 0
                while (index < loaders.size) {
                    val queue = (loaders[index] as androidx.media3.exoplayer.rtsp.f).c
                    val id = index.toString()
                    val format = queue.upstreamFormat()!!
                    val group = FormatGroup(id, arrayOf(format))
                    val next = count + 1
                    val capacity = CapacityMath.expandedCapacity(groups.size, next)
                    if (capacity > groups.size) {
                        groups = groups.copyOf(capacity)
                    }
                    groups[count] = group
                    index++
                    count = next
                }
                // fromArray is given count, so unused trailing slots are left out of H, and G is
                // notified only after H is set.
                g.H = ImmutableSequence.fromArray(count, groups)
                g.G.onPrepared(g)
            }
            19 -> { (target as HandlerThread).quit() }
            20 -> {
                val f = target as SearchMovieFragment
                if (!f.isAdded || f.binding == null) return
                f.binding!!.root.animate().alpha(1f).setDuration(200).start()
                f.binding!!.input.requestFocus()
                val imm = f.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // Focus is moved to the input first, then the soft keyboard is requested with
                // SHOW_IMPLICIT rather than forced.
                imm.showSoftInput(f.binding!!.input, InputMethodManager.SHOW_IMPLICIT)
            }
            21 -> {
                val info = target as SideSheetHolder
                info.isPosted = false
                val behavior = info.behavior
                val dragHelper = behavior.i
                // While the drag helper is still settling, settling continues toward targetState;
                // otherwise targetState goes to x, and only when h equals 2.
                if (dragHelper != null && dragHelper.isSettling()) {
                    info.continueSettling(info.targetState)
                } else if (behavior.h == 2) {
                    behavior.x(info.targetState)
                }
            }
            22 -> {
                val holder = target as GlSurfaceHost
                val surface = holder.surface
                // Listeners are told of the release only while a surface exists. Because both
                // fields are nulled below, a repeated run neither notifies nor releases anything.
                if (surface != null) {
                    for (listener in holder.listeners) {
                        listener.onSurfaceReleased()
                    }
                }
                val surfaceTexture = holder.surfaceTexture
                if (surfaceTexture != null) {
                    surfaceTexture.release()
                }
                surface?.release()
                holder.surfaceTexture = null
                holder.surface = null
            }
            23 -> { (target as androidx.media3.exoplayer.smoothstreaming.d).z() }
            24 -> {
                val view = (target as ViewContainer).view
                val parent = view.parent
                // A view with no parent, or with a parent that is not a ViewGroup, is left as it
                // is.
                if (parent is ViewGroup) {
                    parent.removeView(view)
                }
            }
            25 -> { (target as TextInputLayout).x.requestLayout() }
            26 -> {
                val controller = target as ImeController
                val queue = controller.b
                // scheduledTask is cleared before anything else, so it is cleared even on the
                // early return below.
                controller.scheduledTask = null
                val presses = controller.m
                // Another text editor holds focus: drop the pending commands.
                if (!controller.view.isFocused) {
                    val focused = controller.view.rootView.findFocus()
                    if (focused != null && focused.onCheckIsTextEditor()) {
                        presses.clear()
                        return
                    }
                }
                // The pending commands fold into two flags, with later commands overriding earlier
                // ones. Ordinal 0 sets both to true and ordinal 1 sets both to false. Ordinal 2 or
                // 3 changes only isKeyboardShowing, to whether the command is ShowKeyboard, and is
                // ignored once ordinal 1 has set shouldHideKeyboard to false. Example: ordinal 0
                // followed by a ShowKeyboard of ordinal 2 or 3 runs reset and then showKeyboard.
                // Ordinal 1 followed by that ShowKeyboard runs hideKeyboard and then reset.
                var shouldHideKeyboard: Boolean? = null
                var isKeyboardShowing: Boolean? = null
                val array = presses.content
                for (i in 0 until presses.size) {
                    val command = array[i] as KeyboardEvent
                    when (command.ordinal) {
                        0 -> {
                            shouldHideKeyboard = true
                            isKeyboardShowing = true
                        }
                        1 -> {
                            shouldHideKeyboard = false
                            isKeyboardShowing = false
                        }
                        2, 3 -> {
                            if (shouldHideKeyboard != false) {
                                isKeyboardShowing = command == KeyboardEvent.ShowKeyboard
                            }
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                presses.clear()
                // With no commands both flags stay null, so neither reset nor showKeyboard nor
                // hideKeyboard runs.
                if (shouldHideKeyboard == true) {
                    queue.reset()
                }
                if (isKeyboardShowing != null) {
                    if (isKeyboardShowing) {
                        queue.showKeyboard()
                    } else {
                        queue.hideKeyboard()
                    }
                }
                if (shouldHideKeyboard == false) {
                    queue.reset()
                }
            }
            else -> {
                val f = target as packageChooser
                // Both context and binding are required, because every listener below attaches to
                // a view in the binding and load needs a context.
                if (f.context == null || f.binding == null) return
                f.rvAdapter.setListener(MultiActionFunction(f, 11))
                f.binding!!.swipeRefresh.setOnRefreshListener(DelegatingHandler(f, 23))
                f.binding!!.button.setOnClickListener(PackageChooserClick(f, 0))
                f.binding!!.secondButton.setOnClickListener(PackageChooserClick(f, 1))
                f.viewModel.load(f.requireContext())
                f.binding!!.root.animate().alpha(1f).setDuration(200)
            }
        }
    }
}
