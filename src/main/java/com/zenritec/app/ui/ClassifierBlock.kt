/*
 * ClassifierBlock runs one of many suspending bodies through a single continuation object: kind
 * picks the body, and scope and input carry that body's objects. A call to invoke first uses
 * create to build a fresh block tied to the caller's completion, then runs invokeSuspend with a
 * successful Unit result. Each body starts its suspending work through suspendCall and hands
 * COROUTINE_SUSPENDED back up when that work pauses. A later resume re-enters the same branch,
 * where label decides whether the first call is still to be made or its result should be checked.
 * The bodies collect flows into sinks, bridge preference changes into a producer, toggle a scroll
 * flag around a mutation, call network requests for the TV screens and clear a view tag after
 * waiting on a state flow.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.zenritec.app.ui

import android.content.SharedPreferences
import android.view.View
import android.view.textclassifier.TextClassifier
import com.vibox.play.R
import com.zenritec.app.models.ApiResponse
import com.zenritec.app.models.ChannelByCategory
import com.zenritec.app.models.LinkCodeResponse
import com.zenritec.app.screens.activities.tv.TVHomeActivity
import com.zenritec.app.screens.activities.tv.TVLoginActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onStart

// Several suspend lambda bodies share this class: kind selects the body, label the resume point
class ClassifierBlock : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Zero means the body has not started its suspending call; invokeSuspend moves it to 1 before
     * that call, and kind 15 also uses 2. Other values on resume lead to IllegalStateException.
     */
    @JvmField
    var label: Int = 0

    /**
     * Values 0 to 16 each have their own branch in invokeSuspend; any other value, including the
     * 17 that create substitutes, runs the final else branch.
     */
    @JvmField
    val kind: Int

    /**
     * The type depends on kind, for example SourceModel for 0, a Channel for 2, SharedPreferences
     * for 8 and a View for the fallback branch.
     */
    @JvmField
    val input: Any?

    @JvmField
    var scope: Any? = null

    /**
     * Leaves scope null; for kinds 0, 6, 7 and 8, create fills it afterwards with the first
     * argument passed to invoke.
     */
    constructor(kind: Int, input: Any?, completion: Continuation<Any?>?) : super(2, completion) {
        this.kind = kind
        this.input = input
    }

    /**
     * Fixes kind at 4, with the classifier as the receiver and the function that will be invoked
     * with it.
     */
    constructor(classifier: TextClassifier?, function: Function2<*, *, *>, completion: Continuation<Any?>?) : super(2, completion) {
        kind = 4
        scope = classifier
        input = function
    }

    /**
     * Fixes kind at 11: the scrolling state goes in scope and the block that runs as the mutation
     * goes in input.
     */
    constructor(state: ScrollingState, block: ScrollBlock, completion: Continuation<Any?>?) : super(2, completion) {
        kind = 11
        scope = state
        input = block
    }

    /**
     * Carries scope and input over unchanged. The trailing kind parameter gives this constructor a
     * signature distinct from the first one.
     */
    constructor(scope: Any?, input: Any?, completion: Continuation<Any?>?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.scope = scope
        this.input = input
    }

    /**
     * Fixes kind at 9 with only the function; create sets scope to the FlowCollector afterwards.
     */
    constructor(function: Function2<*, *, *>, completion: Continuation<Any?>?) : super(2, completion) {
        kind = 9
        input = function
    }

    /**
     * Each branch returns COROUTINE_SUSPENDED when its call pauses, and otherwise returns the
     * branch's own result, usually Unit.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (kind) {
            0 -> {
                if (label == 0) {
                    result.getOrThrow()
                    label = 1
                    val model = input as SourceModel
                    val sink = scope as ValueSink
                    val operation = SourceOperation(model, null)
                    // The repository's updates get an extra start emission, pass through
                    // OperationFlow with a SourceOperation for the model, lose their nulls and are
                    // then transformed with an action bound to the same model.
                    val flow = FlowOperators.transform(
                        kotlinx.coroutines.flow.flow(
                            OperationFlow(model.repository.updates.onStart(StartAction(2, 2, null)), operation, null)
                        ).filterNotNull(),
                        TransformAction(1, model, null)
                    )
                    // On suspension the marker is returned; the later resume arrives with label 1
                    // and only checks the result.
                    if (suspendCall { flow.collect(SinkCollector(sink, 1)) } === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } else {
                    resumed(result)
                }
                Unit
            }

            1 -> {
                if (label == 0) {
                    result.getOrThrow()
                    label = 1
                    // Collecting a flow from consumeAsFlow consumes the channel, so this body can
                    // collect that channel only once.
                    val flow = (scope as EventSource).channel.consumeAsFlow()
                    if (suspendCall { flow.collect(CollectorDispatch(input as ValueSink, 7)) } === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } else {
                    resumed(result)
                }
                Unit
            }

            2 -> {
                if (label == 0) {
                    result.getOrThrow()
                    label = 1
                    val flow = (scope as EventSource).events
                    // Runs in the opposite direction to kind 1: events from the source are
                    // collected into the given channel.
                    if (suspendCall { flow.collect(CollectorDispatch(input as Channel<*>, 8)) } === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } else {
                    resumed(result)
                }
                Unit
            }

            3 -> {
                if (label == 0) {
                    result.getOrThrow()
                    label = 1
                    val f = scope as Function2<Any?, Any?, Any?>
                    // The function's return value becomes this branch's value, so a suspension
                    // marker it returns passes up unchanged.
                    f.invoke(input as BlockReceiver, this)
                } else {
                    resumed(result)
                }
            }

            4 -> {
                if (label == 0) {
                    // When the classifier is null, nothing is invoked, label stays 0 and the
                    // branch returns null.
                    result.getOrThrow()
                    (scope as TextClassifier?)?.let {
                        label = 1
                        (input as Function2<Any?, Any?, Any?>).invoke(it, this)
                    }
                } else {
                    resumed(result)
                }
            }

            5 -> {
                val result = if (label == 0) {
                    result.getOrThrow()
                    label = 1
                    // The value of the category request is itself the block's result, both on
                    // direct completion and after a resume.
                    val value = suspendCall { Requests.execute(CategoryTask(scope as ChannelByCategory, input as String, null, 9)) }
                    if (value === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    value
                } else {
                    resumed(result)
                }
                result
            }

            6 -> {
                if (label == 0) {
                    result.getOrThrow()
                    label = 1
                    // Runs the stored function with the CoroutineScope that create took from
                    // invoke's first argument as receiver.
                    if ((input as Function2<Any?, Any?, Any?>).invoke(scope as CoroutineScope, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } else {
                    resumed(result)
                }
                Unit
            }

            7 -> {
                val controller = input as StateController
                if (label == 0) {
                    result.getOrThrow()
                    label = 1
                    val flow = controller.store.changes()
                    // The collector is given both the controller and the scope, so each change can
                    // be handled in that scope.
                    val collector = ScopedCollector(6, controller, scope as CoroutineScope)
                    if (suspendCall { flow.collect(collector) } === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } else {
                    resumed(result)
                }
                Unit
            }

            8 -> {
                val channel = input as SharedPreferences
                if (label == 0) {
                    result.getOrThrow()
                    label = 1
                    val producer = scope as ProducerScope<Any?>
                    // The listener is registered before awaitClose, so changes are forwarded into
                    // the producer for the whole time the producer stays open.
                    val listener = PreferenceChangeForwarder(producer)
                    channel.registerOnSharedPreferenceChangeListener(listener)
                    // Receives the same preferences and listener objects; awaitClose runs it once
                    // the producer is closed or cancelled.
                    val w = DisposeAction(9, channel, listener)
                    if (suspendCall { producer.awaitClose(w) } === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } else {
                    resumed(result)
                }
                Unit
            }

            9 -> {
                if (label == 0) {
                    result.getOrThrow()
                    label = 1
                    val collector = scope as FlowCollector<Any?>
                    val f = input as Function2<Any?, Any?, Any?>
                    // coroutineScope returns only after every child started inside
                    // CollectorScopeBlock has finished, and a failing child fails this call.
                    if (suspendCall { coroutineScope(CollectorScopeBlock(collector, f, null)) } === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } else {
                    resumed(result)
                }
                Unit
            }

            10 -> {
                if (label == 0) {
                    result.getOrThrow()
                    label = 1
                    val flow = (scope as FlowProvider).observe()
                    // Each value observed from the provider is handed to the target state through
                    // StateCollector.
                    if (suspendCall { flow.collect(StateCollector(input as TargetState)) } === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } else {
                    resumed(result)
                }
                Unit
            }

            12 -> {
                if (label == 0) {
                    result.getOrThrow()
                    label = 1
                    val state = (scope as AnimatableHolder).animatable as AnimatedValue
                    val spec = input as MotionSpec
                    // Animates the held value to 0f using the given spec; the branch finishes once
                    // the animation call returns.
                    if (suspendCall { state.animateTo(0f, spec) } === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } else {
                    resumed(result)
                }
                Unit
            }

            11 -> {
                val state = scope as ScrollingState
                if (label == 0) {
                    result.getOrThrow()
                    label = 1
                    // The flag is raised before the mutation starts and lowered once it returns
                    // or fails.
                    state.scrollingFlag.setValue(true)
                    try {
                        // The mutation runs under the state's mutex at UserInput priority, inside
                        // the state's scroll scope.
                        val block = MutateBlock(MutationPriority.UserInput, state.mutex, input as ScrollBlock, state.scrollScope, null)
                        // If this call suspends, the branch returns while the flag is still
                        // raised; the flag is lowered on the resume path instead.
                        if (suspendCall { coroutineScope(block) } === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } catch (e: Throwable) {
                        state.scrollingFlag.setValue(false)
                        throw e
                    }
                } else {
                    try {
                        // A failed result is rethrown here, after the catch below has lowered the
                        // flag.
                        resumed(result)
                    } catch (e: Throwable) {
                        state.scrollingFlag.setValue(false)
                        throw e
                    }
                }
                (scope as ScrollingState).scrollingFlag.setValue(false)
                Unit
            }

            13 -> {
                val activity = scope as TVHomeActivity
                val socketId = input as String
                val result = (if (label == 0) {
                    result.getOrThrow()
                    label = 1
                    // Sends the socket id through the request helper; the value is expected to be
                    // a Result.
                    val value = suspendCall { Requests.execute(ApiCallTask(5, socketId, null)) }
                    if (value === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    value
                } else {
                    resumed(result)
                }) as Result<*>
                if (result.isSuccess) {
                    (result.getOrNull() as ApiResponse?).toString()
                } else {
                    // On failure the socket is disconnected, its listeners are removed with off,
                    // and it is reconnected, in that order.
                    activity.socket?.disconnect()
                    activity.socket?.off()
                    activity.socket?.connect()
                    result.exceptionOrNull().toString()
                }
                Unit
            }

            14 -> {
                val activity = input as TVLoginActivity
                if (label == 0) {
                    result.getOrThrow()
                } else if (label != 1) {
                    // Only labels 0 and 1 are valid here; any other value throws before the
                    // request is touched.
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                try {
                    val result = (if (label == 0) {
                        label = 1
                        val code = scope as String
                        // A new service is created for each check of the code passed in scope.
                        val value = suspendCall { ApiService.create().checkLinkCode(code) }
                        if (value === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        value
                    } else {
                        // A failure from the resumed call is rethrown here and caught below, so
                        // this branch still returns Unit.
                        result.getOrThrow()
                    }) as Result<*>

                    if (result.isSuccess) {
                        val res = result.getOrNull() as LinkCodeResponse?
                        if (res != null && res.success && res.event == "login-success") {
                            val payload = res.payload
                            // The UI runnable is posted only when the response reports success,
                            // the event is login-success and a payload is present.
                            if (payload != null) activity.runOnUiThread(ActivityRunnable(12, activity, payload))
                        }
                    }
                } catch (e: Exception) {
                }
                Unit
            }

            15 -> {
                if (label == 0) {
                    result.getOrThrow()
                    label = 1
                    // The second step waits until the job has finished, whether it completed or
                    // was cancelled.
                    if (suspendCall { (scope as Job).join() } === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } else if (label == 1) {
                    result.getOrThrow()
                } else if (label == 2) {
                    result.getOrThrow()
                    // A resume at label 2 means the completion call has finished, so nothing is
                    // left to run.
                    return Unit
                } else {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                label = 2
                // Label is set to 2 before this call, so a resume after it suspends goes to the
                // branch that returns Unit.
                if (suspendCall { (input as PendingWork).complete() } === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                Unit
            }

            16 -> {
                val handler = input as () -> Unit
                if (label == 0) {
                    result.getOrThrow()
                } else if (label != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                try {
                    if (label == 0) {
                        label = 1
                        val source = scope as EntrySource
                        if (suspendCall { source.loadEntries() } === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } else {
                        result.getOrThrow()
                    }
                } catch (e: Throwable) {
                    // The handler runs once on every path: after loadEntries finishes, or before
                    // the error is rethrown.
                    handler()
                    throw e
                }
                handler()
                Unit
            }

            else -> {
                val runner = scope as CompositionRunner
                val view = input as View
                if (label == 0) {
                    result.getOrThrow()
                } else if (label != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                try {
                    if (label == 0) {
                        label = 1
                        val flow = runner.stateFlow
                        // Suspends until the runner's state flow emits a value that StatePredicate
                        // accepts.
                        if (suspendCall { flow.first(StatePredicate(2, 2, null)) } === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } else {
                        result.getOrThrow()
                    }
                } catch (e: Throwable) {
                    // The tag is cleared only when it still refers to this runner, so a context
                    // that replaced it in the meantime is kept; the same check runs on success
                    // below.
                    if (ViewCompositionLookup.contextOf(view) === runner) {
                        view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
                    }
                    throw e
                }
                if (ViewCompositionLookup.contextOf(view) === runner) {
                    view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
                }
                Unit
            }
        }
    }

    /**
     * Builds a fresh block for each invocation. Kinds 0, 6, 7, 8 and 9 take value as their scope,
     * while every other kind keeps this block's scope and ignores value. Kinds 4 and 11 are
     * matched before the range check; kinds outside 0 to 16 become 17. For example, kind 8 with a
     * ProducerScope p gives a new block whose scope is p and whose input is the same preferences.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val next = completion as Continuation<Any?>
        val block = when (kind) {
            0, 6, 7, 8 -> ClassifierBlock(kind, input, next).also { it.scope = value }
            4 -> ClassifierBlock(scope as TextClassifier?, input as Function2<*, *, *>, next)
            9 -> ClassifierBlock(input as Function2<*, *, *>, next).also { it.scope = value }
            11 -> ClassifierBlock(scope as ScrollingState, input as ScrollBlock, next)
            in 1..16 -> ClassifierBlock(scope, input, next, kind)
            else -> ClassifierBlock(scope, input, next, 17)
        }
        return block as Continuation<Unit>
    }

    /**
     * Because create always returns a new block starting at label 0, this instance is never run
     * itself and only serves as a template.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as ClassifierBlock).invokeSuspend(Result.success(Unit))

    // Runs a suspending call with this block as its continuation
    private fun suspendCall(block: suspend () -> Any?): Any? = block.startCoroutineUninterceptedOrReturn(this)

    /**
     * This is the resume check shared by most branches: it requires label 1, then returns the
     * value of the suspended call or rethrows its failure.
     */
    private fun resumed(result: Result<Any?>): Any? {
        if (label != 1) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return result.getOrThrow()
    }
}
