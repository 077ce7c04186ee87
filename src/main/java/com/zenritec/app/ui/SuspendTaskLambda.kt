/*
 * Runs one of several coroutine tasks, chosen by kind, and reads its inputs from five untyped
 * constructor slots plus the receiver given to invoke. Kinds 0 to 14 each have their own body, and
 * any other value runs the forgot-password request. Each branch casts the slots to the types it
 * needs, so a caller must give each kind matching slot contents or a ClassCastException follows.
 * Most branches end by returning Unit. Kinds 0 and 11 return the value of their final call, and
 * kind 13 ends only by exception or cancellation.
 */
package com.zenritec.app.ui

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.view.accessibility.AccessibilityManager
import android.widget.Toast
import com.google.gson.Gson
import com.vibox.play.R
import com.zenritec.app.models.ApiResponse
import com.zenritec.app.models.ChannelByCategory
import com.zenritec.app.models.ForgetPasswordChooser
import com.zenritec.app.plugins.PluginManager
import com.zenritec.app.plugins.PluginModelAdapter
import com.zenritec.app.screens.activities.PlayerTVActivity
import com.zenritec.app.screens.activities.home.ui.movie.MovieDetail
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlin.math.roundToLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Suspend block that runs one of several coroutine tasks, selected by [kind].
 * The single argument is the block's receiver (scope, flow or collector).
 */
class SuspendTaskLambda(
    private val kind: Int,
    private val first: Any? = null,
    private val second: Any? = null,
    private val third: Any? = null,
    private val fourth: Any? = null,
    private val arg: Any? = null,
) : suspend (Any?) -> Any? {
  override suspend fun invoke(receiver: Any?): Any? {
    return when (kind) {
      // Kind 0 builds a legacy text-input service over the session's host view and keeps it
      // published on the owner while the input method session runs.
      0 -> {
        val owner = fourth as TextInputSessionOwner
        val session = second as PlatformTextInputSession
        val view = session.hostView()
        val inputMethodManager = ViewInputMethodManager(view)
        val service = LegacyTextInputService(session.hostView(), TextInputCommandHandler(arg as TextInputNode), inputMethodManager)
        // When the flag is on, a child coroutine in the receiver scope starts with the owner and
        // the same input method manager, so it runs alongside the session.
        if (TextInputFlags.enabled) {
          (receiver as CoroutineScope).launch(block = InputTaskLambda(owner, inputMethodManager, null, 2))
        }
        (third as ((LegacyTextInputService) -> Unit)?)?.invoke(service)
        // The optional callback in third sees the service before it is published. activeService is
        // set before startInputMethod, and the finally clears it on failure or cancellation.
        owner.activeService = service
        try {
          // Never returns normally; the service is cleared once the session ends.
          session.startInputMethod(service)
        } finally {
          owner.activeService = null
        }
      }
      // Kind 1 activates the target only while the accessibility manager reports enabled. It then
      // invokes the state task directly in this coroutine with the target and both states.
      1 -> {
        val target = second as AccessibilityTarget
        if ((first as AccessibilityManager).isEnabled) {
          target.activate()
        }
        StateTaskLambda(target, fourth as ObservableState, arg as ObservableState, null, 0).invoke()
        Unit
      }
      // Kind 2 collects snapshot changes of valueState into the text value collector. The finally
      // releases the input session whether collection ends by error or by cancellation.
      2 -> {
        val inputState = first as TextInputState
        try {
          val valueState = second as ObservableState
          val flow = SnapshotFlows.snapshotFlow(StateReaderLambda(valueState, 5))
          flow.collect(TextValueCollector(inputState, third as EditProcessor, fourth as EditCallbacks, arg as ImeConfig))
        } finally {
          TextInputSessions.release(inputState)
        }
        Unit
      }
      // Kind 3 scrolls the cursor at the selection end into view, using the end mapped through the
      // offset map. With text "abc", offset 1 uses cursorRect(1) and offset 3 uses cursorRect(2).
      // Offset 0 on empty text falls back to a rect 1.0 wide and as tall as the default size.
      3 -> {
        val requester = first as BringIntoViewTarget
        val value = second as TextValueSnapshot
        val delegate = (third as TextInputState).delegate
        val layout = (fourth as TextLayoutHolder).layout
        val offsetMap = arg as OffsetMap
        val offset = offsetMap.toTransformed(TextRanges.end(value.selection))
        val rect = if (offset < layout.layoutInput.text.plainText.length) {
          layout.cursorRect(offset)
        } else if (offset != 0) {
          layout.cursorRect(offset - 1)
        } else {
          val size = TextSizes.defaultSize(delegate.style, delegate.density, delegate.fontResolver)
          // The low 32 bits of the packed size hold the height.
          LayoutRect(0.0f, 0.0f, 1.0f, (size and 0xffffffffL).toInt().toFloat())
        }
        requester.bringIntoView(rect)
        Unit
      }
      // Kind 4 searches on the IO dispatcher. A recognised filter maps to one type, so "Video"
      // gives ["videos"] and uses the typed search. Any other name gives an empty list and the
      // untyped search.
      4 -> {
        val query = arg as String
        val viewModel = third as MediaViewModel

        // Loading is raised before the switch to IO and cleared only after the results are stored.
        viewModel.isLoading.value = true

        val types = when (fourth as String) {
          "Playlist" -> listOf("playlists")
          "Video" -> listOf("videos")
          "Channel" -> listOf("channels")
          else -> emptyList()
        }

        val results = viewModel.searchResults
        val list = if (types.isNotEmpty()) {
          withContext(Dispatchers.IO, ContextTaskLambda(query, types, null, 26)) as List<*>
        } else {
          withContext(Dispatchers.IO, SearchTaskLambda(5, query, null)) as List<*>
        }

        results.value = list

        viewModel.isLoading.value = false

        Unit
      }
      // Kind 5 loads the channel details into the first state, then selects the channel, then
      // writes its follow status into the second state.
      5 -> {
        val channelUrl = third as String
        val viewModel = second as MediaViewModel
        (fourth as ObservableState).value = viewModel.loadChannelDetails(channelUrl)

        viewModel.selectChannel(channelUrl)

        (arg as ObservableState).value = viewModel.isChannelFollowed(channelUrl)

        Unit
      }
      6 -> {
        val item = third as StreamItem
        val viewModel = second as MediaViewModel

        // The saved flag is read after the stream is recorded. A null uploader URL is checked as
        // an empty string.
        viewModel.recordStream(item)

        (fourth as ObservableState).value = viewModel.isStreamSaved(item.url)

        (arg as ObservableState).value = viewModel.isChannelFollowed(item.uploaderUrl ?: "")

        Unit
      }
      // Kind 7 loads season info from the active plugin source and hands the mapped sessions to a
      // task on the main dispatcher. If there is no active source or no subject id, it returns
      // Unit with no call. Any throwable, including one from the main-thread task, goes to the
      // error task on Main.
      7 -> {
        val detail = arg as MovieDetail

        try {
          val source = PluginManager.getActiveSource_2() ?: return Unit
          val subjectId = detail.movieDetail.subjectId ?: return Unit

          val seasons = source.getSeasonInfo(subjectId)

          val sessions = seasons.map { PluginModelAdapter.toMovieSessionData(it) }

          sessions.toString()
          withContext(Dispatchers.Main, ContextTaskLambda(detail, sessions, null, 21))
        } catch (th: Throwable) {
          withContext(Dispatchers.Main, ErrorTaskLambda(detail, th, null, 1))
        }

        Unit
      }
      8 -> {
        val progress = fourth as TransitionProgress
        val inPredictiveBack = arg as ObservableState
        val navigator = second as ScreenNavigator
        val backStack = third as ObservableState
        val events = receiver as Flow<*>

        var entry: BackStackEntry? = null
        // With more than one entry, progress is reset and both the top entry and the one beneath
        // it are prepared for transition before any back events are collected.
        if ((backStack.value as List<*>).size > 1) {
          progress.updateProgress(0f)
          entry = (backStack.value as List<*>).lastOrNull() as BackStackEntry?
          navigator.navigatorState().prepareForTransition(entry!!)
          val previous = (backStack.value as List<*>)[(backStack.value as List<*>).size - 2] as BackStackEntry
          navigator.navigatorState().prepareForTransition(previous)
        }

        // Once the event flow completes and the stack still holds more than one entry,
        // predictive-back state is left and the entry captured at the start is popped.
        try {
          events.collect(BackEventCollector(backStack, inPredictiveBack, progress))
          if ((backStack.value as List<*>).size > 1) {
            inPredictiveBack.value = false
            navigator.popBackStack(entry!!, false)
          }
        } catch (e: CancellationException) {
          // Back gesture was cancelled; only leave the predictive-back state.
          if ((backStack.value as List<*>).size > 1) {
            inPredictiveBack.value = false
          }
        }

        Unit
      }
      // Kind 9 starts a paging session's producer. The compareAndSet flag lets only the first
      // collection proceed, and a second one throws.
      9 -> {
        val session = arg as PagingSession
        val scope = receiver as PageProducerScope
        val stateHolder = session.stateHolder
        if (!session.collected.compareAndSet(false, true)) {
          throw IllegalStateException("Attempt to collect twice from pageEventFlow, which is an illegal operation. Did you forget to call Flow<PagingData<*>>.cachedIn(coroutineScope)?")
        }
        // Three children start in the producer scope. The last two share a channel of capacity 0,
        // so each send waits until the other side receives.
        scope.launch(block = LaunchTaskLambda(session, scope, null, 1))
        val hintChannel = Channel<Any?>(0)
        scope.launch(block = LaunchTaskLambda(session, hintChannel, null, 2))
        scope.launch(block = ChannelTaskLambda(hintChannel, session, null, 26))

        val connection = session.remoteConnection
        // With a remote connection, a refresh is requested using the previous state if there is
        // one. Otherwise it uses a snapshot of the current paging state, taken under the state
        // holder lock.
        if (connection != null) {
          val pagingState = session.previousState
              ?: stateHolder.lock.withLock { stateHolder.state.currentPagingState(null) }
          connection.requestRefresh(pagingState)
        }

        // The initial load runs first. Hints are consumed only if the refresh load state, read
        // afterwards under the lock, is not an error.
        session.doInitialLoad()

        val refreshState = stateHolder.lock.withLock { stateHolder.state.sourceLoadStates.stateFor(LoadType.REFRESH) }
        if (refreshState !is PagingError) {
          session.startConsumingHints(scope)
        }

        Unit
      }
      10 -> {
        val activity = third as PlayerTVActivity
        val result = withContext(
          Dispatchers.IO,
          LaunchTaskLambda(fourth as ChannelByCategory, arg as String, null, 5)
        ) as Result<*>

        // For an ApiException with code NOT_ALLOWED, the server message is shown, or the fixed
        // fallback text when it is null, and the activity finishes. Other ApiExceptions and other
        // errors only show a toast.
        if (!result.isSuccess) {
          val error = result.exceptionOrNull()
          if (error is ApiException) {
            val message = error.serverMessage
            if (error.code == "NOT_ALLOWED") {
              Toast.makeText(activity, message ?: "Konten premium, tidak bisa diakses", Toast.LENGTH_LONG).show()
              activity.finish()
              return Unit
            }
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
            return Unit
          }
          Toast.makeText(activity, error?.message, Toast.LENGTH_LONG).show()
          return Unit
        }

        // A success holding null returns with no change.
        val channel = result.getOrNull() as ChannelByCategory? ?: return Unit
        val link = channel.link
        // The link is resolved and normalised, and the updated channel is stored as JSON under
        // channel_data in private preferences. It is then published to the view model.
        val resolvedLink = NetworkCalls.resolveStreamLink(link, activity.viewModel)
        val updatedChannel = channel.copy(link = LinkFormatter.normalize(resolvedLink))

        val applicationContext = activity.applicationContext
        val sharedPrefs = applicationContext.getSharedPreferences("channel_prefs", Context.MODE_PRIVATE)
        val json = Gson().toJson(updatedChannel)
        sharedPrefs.edit().putString("channel_data", json).apply()

        activity.channelViewModel().currentChannel.value = updatedChannel

        // A pending reset releases the current player and clears the flag. Then initializePlayer
        // and refreshChannelInfo run in that order.
        if (activity.pendingPlayerReset) {
          activity.playerView?.d()
          activity.releasePlayer()
          activity.pendingPlayerReset = false
        }

        activity.initializePlayer()
        activity.refreshChannelInfo()

        Unit
      }
      // Kind 11 builds a render task from the request options, target size and listener. The final
      // flag is true only when arg holds a bitmap.
      11 -> {
        val host = first as RenderHost
        val task = RenderTask(
          host,
          (second as RenderRequest).options,
          0,
          host,
          third as TargetSize,
          fourth as RenderListener,
          (arg as Bitmap?) != null
        )
        task.execute(host)
      }
      12 -> {
        val transition = arg as TransitionHost
        val target = first
        val state = fourth as SeekableTransition

        val current = state.currentState.value
        // When the target differs from the current state, running animations end and the fraction
        // resets to 0. The old current becomes the target state before current is set to the new
        // target.
        if (target != current) {
          state.endAllAnimations()
          state.setFraction(0.0f)
          transition.updateTarget(target)
          transition.setPlayTimeNanos(0L)
          state.updateTargetState(current)
          state.currentState.value = target
        }

        // The composed target is read under the mutex. If it lags, one frame is awaited first:
        // through the frame clock when no frame time is recorded yet (Long.MIN_VALUE), otherwise
        // through nextFrame.
        val composedTarget = state.mutex.withLock { state.composedTargetState }
        if (target != composedTarget) {
          if (state.lastFrameTimeNanos == Long.MIN_VALUE) {
            FrameClocks.of(coroutineContext).awaitFrame(state.frameCallback)
          } else {
            state.nextFrame()
          }
          state.awaitComposedTarget()
        }

        // If the target state already equals target, nothing is animated.
        if (state.targetState.value == target) {
          return Unit
        }

        val fraction = state.fraction
        // An animation is created or reset only when the fraction is below 1. An existing
        // animation that has no spec is kept as is.
        if (fraction.read() < 1.0f) {
          var animation = state.currentAnimation
          if (animation == null || animation.spec != null) {
            val spec = animation?.spec
            // Carry over the velocity of a running animation, if any.
            val velocity = if (spec != null) {
              val running = animation!!
              spec.velocityAt(
                running.progressNanos,
                running.start,
                SeekableTransition.TARGET_VECTOR,
                running.initialVelocity ?: SeekableTransition.ZERO_VELOCITY
              ) as FloatVector
            } else if (animation != null && animation.progressNanos != 0L) {
              // With no spec but some progress, velocity is one full fraction over the duration.
              // For example, 500,000,000 ns gives 0.5 s and velocity 2.0. A duration of
              // Long.MIN_VALUE uses the total duration, and a non-positive one gives zero
              // velocity.
              val durationNanos = animation.durationNanos
              val seconds = (if (durationNanos == Long.MIN_VALUE) state.totalDurationNanos else durationNanos) / 1E9f
              if (seconds <= 0.0f) {
                SeekableTransition.ZERO_VELOCITY
              } else {
                FloatVector(1.0f / seconds)
              }
            } else {
              SeekableTransition.ZERO_VELOCITY
            }
            if (animation == null) {
              animation = SeekingAnimation()
            }
            val start = animation.start
            animation.spec = null
            animation.isComplete = false
            animation.value = fraction.read()
            start.update(fraction.read(), 0)
            animation.durationNanos = state.totalDurationNanos
            val duration = animation.durationNanos
            animation.progressNanos = 0L
            animation.initialVelocity = velocity
            // The spec duration covers only the remaining fraction. At fraction 0.25 with a total
            // of 400,000,000 ns, it is round(0.75 × 400,000,000) = 300,000,000 ns.
            animation.specDurationNanos = ((1.0 - fraction.read()) * duration).roundToLong()
            state.currentAnimation = animation
          }
        }

        // After the animations run, the target is set and the end is awaited. Then the fraction
        // goes back to 0.
        state.runAnimations()

        state.updateTargetState(target)
        state.awaitAnimationEnd()
        state.setFraction(0.0f)
        Unit
      }
      13 -> {
        // Emits the block's value, then again whenever a state it read has changed.
        val block = arg as () -> Any?
        val collector = receiver as FlowCollector<Any?>
        val tracker = StateReadTracker(8, false)
        tracker.handle = SnapshotObserverManager()
        // With capacity 1, one change notice can be held without the sender waiting while the loop
        // is busy emitting.
        val changes = Channel<Any?>(1)
        try {
          var lastValue = tracker.readTracked(changes, block)
          collector.emit(lastValue)
          while (true) {
            changes.receive()
            val newValue = tracker.readTracked(changes, block)
            // A value equal to the last emitted one is dropped, so collectors see only distinct
            // consecutive values.
            if (newValue != lastValue) {
              collector.emit(newValue)
              lastValue = newValue
            }
          }
        } finally {
          // The cleanup runs on cancellation too. The observer for the channel is removed and the
          // manager cleared, then the handle is checked again, disposed and set to null.
          val manager = tracker.handle as ObserverManager?
          if (manager != null) {
            manager.removeObserver(changes)
            manager.clear()
          }
          val disposable = tracker.handle as ObserverManager?
          if (disposable == null) {
            RuntimeErrors.fail("Called dispose on a manager that has been disposed of")
          }
          disposable.dispose()
          tracker.handle = null
        }
      }
      // Kind 14 runs gesture detection on the pointer host. Its handler holds the receiver scope,
      // state, bounds and listener, and the branch returns only when detection returns.
      14 -> {
        val scope = receiver as CoroutineScope
        GestureDetectors.detectGestures(
          second as PointerInputHost,
          GestureTaskLambda(scope, third as GestureState, fourth as GestureBounds, arg as GestureListener, null)
        )
        Unit
      }
      else -> {
        // Any other kind sends the forgot-password request through safeApiCall. Success stores the
        // response and marks the OTP as sent.
        val context = fourth as Context
        val viewModel = third as ForgotPasswordViewModel
        val result = NetworkCalls.safeApiCall(RequestTaskLambda(arg as ForgetPasswordChooser, null, 0))

        if (result.isSuccess) {
          viewModel.handleResponse(result.getOrNull() as ApiResponse?)
          viewModel.otpSent.value = true
        } else {
          val error = result.exceptionOrNull()
          // ApiExceptions with code OTP_NOT_FOUND or OTP_EXPIRED build a dialog with the server
          // message, and for these the context must be an Activity. All other errors go to
          // handleError.
          if (error is ApiException) {
            val code = error.code
            if (code != "OTP_NOT_FOUND" && code != "OTP_EXPIRED") {
              viewModel.handleError(context, result.exceptionOrNull())
            } else {
              val activity = context as Activity
              val dialog = MessageDialogs.create(activity)
              dialog.applyTitle("Sorry")
              dialog.applyMessage(error.serverMessage)
              dialog.applyButton(R.drawable.btn_rounded_primary, -1, null)
            }
          } else {
            viewModel.handleError(context, result.exceptionOrNull())
          }
        }

        // requestFinished is set after both the success and the failure paths.
        viewModel.requestFinished.value = true
        Unit
      }
    }
  }
}
