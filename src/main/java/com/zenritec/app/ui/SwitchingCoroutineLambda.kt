/*
 * Packs many coroutine bodies into one suspend lambda class and picks the body by an integer kind;
 * each body is written as a hand-built resumable state machine. A caller builds an instance with
 * the constructor that matches the values it needs. Those values go into p0, p1 and p2. invoke
 * then calls create, which copies them into a fresh instance bound to the caller's completion and,
 * for some kinds, stores the receiver argument in p2, and finally runs invokeSuspend on that copy.
 * invokeSuspend starts at state 0 and sets state to a resume label before every suspending call,
 * spilling anything it still needs into p0 or p2. When the call resumes, its outcome arrives as
 * result, and a state the body does not expect throws IllegalStateException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.zenritec.app.ui

import android.content.Context
import android.os.Build
import androidx.fragment.app.Fragment
import androidx.media3.exoplayer.ExoPlayer
import java.util.concurrent.locks.ReentrantLock
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.completeWith
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

/** Suspend lambda shared by several call sites; [kind] selects the body that [invokeSuspend] runs. */
class SwitchingCoroutineLambda : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Resume label of the running body; 0 means the body has not started yet. Each body writes the
     * label that its resume path checks just before the suspending call, so a resume enters the
     * matching branch.
     */
    @JvmField
    var state: Int = 0

    /**
     * Fixed at construction and read both by create, to rebuild the same kind, and by
     * invokeSuspend, to pick the body.
     */
    @JvmField
    val kind: Int

    /**
     * Captured value that never changes after construction; its type depends on kind and is cast
     * back at each use.
     */
    @JvmField
    val p1: Any?

    @JvmField
    var p2: Any? = null

    /**
     * Captured value that some bodies also reuse as a spill slot across suspension, for example
     * the data source in kind 12 or the sync lock in kind 13.
     */
    @JvmField
    var p0: Any? = null

    /**
     * Used for kinds 12 and 13, which capture only p1; p0 and p2 start null, and kind 13 later
     * receives its receiver in p2 through create. super(2, ...) declares an arity of two: a
     * receiver and a continuation.
     */
    constructor(kind: Int, p1: Any?, completion: Continuation<Any?>?) : super(2, completion) {
        this.kind = kind
        this.p1 = p1
    }

    /**
     * Captures three values; the parameter order is p2, p0, p1 with kind last. create passes p2
     * through this constructor for the kinds whose third value is fixed at construction.
     */
    constructor(p2: Any?, p0: Any?, p1: Any?, completion: Continuation<Any?>?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.p2 = p2
        this.p0 = p0
        this.p1 = p1
    }

    /**
     * Leaves p2 null so that create can fill it with the receiver of each invocation.
     */
    constructor(p0: Any?, p1: Any?, completion: Continuation<Any?>?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.p0 = p0
        this.p1 = p1
    }

    /**
     * Always builds kind 2; the body must be a SuspendLambda, otherwise the cast throws
     * ClassCastException.
     */
    constructor(deferred: CompletableDeferred<*>, function: Function2<*, *, *>, completion: Continuation<Any?>?) : super(2, completion) {
        this.kind = 2
        this.p0 = deferred
        this.p1 = function as SuspendLambda
    }

    /**
     * Always builds kind 5, with the same SuspendLambda requirement for the body as the deferred
     * constructor.
     */
    constructor(channel: Channel<*>, function: Function2<*, *, *>, completion: Continuation<Any?>?) : super(2, completion) {
        this.kind = 5
        this.p0 = channel
        this.p1 = function as SuspendLambda
    }

    /**
     * Builds a new instance for every run, so one captured lambda can be invoked many times and
     * each run keeps its own state. Kinds 0, 2, 3, 4, 5, 6 and 13 store value, the receiver, in
     * p2. The kinds that captured a p2 at construction pass it on and ignore value. Kind 1, for
     * example, hands its database handle through unchanged.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val next = completion as Continuation<Any?>
        val created = when (kind) {
            // Receives the connection that useConnection supplies in kind 1, so p2 becomes the
            // fetcher of the kind 0 body.
            0 -> SwitchingCoroutineLambda(p0 as String, p1 as RawSearchHolder, next, 0).also { it.p2 = value }
            1 -> SwitchingCoroutineLambda(p2 as RoomDatabaseHandle, p0 as String, p1 as RawSearchHolder, next, 1)
            2 -> SwitchingCoroutineLambda(p0 as CompletableDeferred<*>, (p1 as SuspendLambda) as Function2<*, *, *>, next).also { it.p2 = value }
            3 -> SwitchingCoroutineLambda(p0 as EventBus, p1 as Function2<*, *, *>, next, 3).also { it.p2 = value }
            4 -> SwitchingCoroutineLambda(p0 as ValueHolder, p1 as StateSink, next, 4).also { it.p2 = value }
            5 -> SwitchingCoroutineLambda(p0 as Channel<*>, (p1 as SuspendLambda) as Function2<*, *, *>, next).also { it.p2 = value }
            6 -> SwitchingCoroutineLambda(p0 as CoroutineContext, p1 as Flow<*>, next, 6).also { it.p2 = value }
            7 -> SwitchingCoroutineLambda(p2 as PlayerDialog, p0 as MutableStateHolder, p1 as MutableStateHolder, next, 7)
            8 -> SwitchingCoroutineLambda(p2 as ExoPlayer, p0 as MutableStateHolder, p1 as PositionController, next, 8)
            9 -> SwitchingCoroutineLambda(p2 as ListScreen, p0 as ListItem, p1 as ItemPredicate, next, 9)
            10 -> SwitchingCoroutineLambda(p0 as AuthActionCoroutine, p1 as AuthAction, next, 10)
            11 -> SwitchingCoroutineLambda(p0 as ContentViewModel, p1 as Context, next, 11)
            12 -> SwitchingCoroutineLambda(12, p1 as DataSource2, next)
            13 -> SwitchingCoroutineLambda(13, p1 as TableSyncTracker, next).also { it.p2 = value }
            14 -> SwitchingCoroutineLambda(p2 as BaseActivity2, p0 as UserViewModel, p1 as Function1<*, *>, next, 14)
            15 -> SwitchingCoroutineLambda(p2 as Fragment, p0 as UserViewModel, p1 as Function1<*, *>, next, 15)
            16 -> SwitchingCoroutineLambda(p2 as Dispatcher, p0 as WorkSpecRecord, p1 as WorkStateListener, next, 16)
            else -> SwitchingCoroutineLambda(p2 as Closer, p0 as BackgroundWorker, p1 as WorkerContext, next, 17)
        }
        // Unchecked cast; callers only use the result as a continuation to resume.
        return created as Continuation<Unit>
    }

    /**
     * p1 is the receiver and p2 the completion. The fresh copy starts at state 0 with a successful
     * Unit input and returns either the body's value or COROUTINE_SUSPENDED.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as SwitchingCoroutineLambda).invokeSuspend(Result.success(Unit))

    /** Starts [block] with this lambda as its completion; returns its value or [COROUTINE_SUSPENDED]. */
    private fun callSuspending(block: suspend () -> Any?): Any? =
        block.startCoroutineUninterceptedOrReturn(this)

    /**
     * Each branch checks the incoming result with getOrThrow on a fresh start as well, so a
     * failure handed in as the first resume is rethrown before any work begins.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (kind) {
            0 -> {
                // State 1 means the fetch has finished, and its value becomes the value of the
                // lambda.
                if (state != 0) {
                    if (state != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    return result.getOrThrow()
                }
                result.getOrThrow()
                // The receiver that create stored in p2 acts as the fetcher for the captured
                // query.
                val fetcher: SuspendingFetcher = p2 as TaskRunner
                val query = p0 as String
                val holder = p1 as RawSearchHolder
                val block = PreparedBlock(holder, 4)
                // Set before the call, so a suspended fetch resumes into the state 1 branch above.
                state = 1
                return callSuspending { fetcher.fetch(query, block) }
            }
            1 -> {
                if (state != 0) {
                    if (state != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    return result.getOrThrow()
                }
                result.getOrThrow()
                val db = p2 as RoomDatabaseHandle
                // Builds a kind 0 lambda with no completion of its own and passes it to
                // useConnection as a block. When the block is invoked with a connection, invoke
                // and create turn that connection into the kind 0 copy's p2.
                val block = SwitchingCoroutineLambda(p0 as String, p1 as RawSearchHolder, null, 0)
                state = 1
                return callSuspending { db.useConnection(true, block as suspend (TaskRunner) -> Any?) }
            }
            // Runs the captured body with the receiver scope and always settles the deferred with
            // the body's outcome, success or failure, instead of throwing. The result of the
            // lambda itself is then Unit.
            2 -> {
                val deferred: CompletableDeferred<Any?>
                val outcome: Result<Any?>
                if (state != 0) {
                    if (state != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    deferred = p2 as CompletableDeferred<Any?>
                    outcome = try {
                        Result.success(result.getOrThrow())
                    } catch (e: Throwable) {
                        Result.failure(e)
                    }
                } else {
                    result.getOrThrow()
                    val scope = p2 as CoroutineScope
                    deferred = p0 as CompletableDeferred<Any?>
                    val body = p1 as SuspendLambda
                    outcome = try {
                        // p2 is overwritten from the scope to the deferred before the body runs,
                        // because the resume path finds the deferred only through p2.
                        p2 = deferred
                        state = 1
                        val value = (body as Function2<Any?, Any?, Any?>).invoke(scope, this)
                        // On suspension the deferred stays open; it is completed in the state 1
                        // branch when the body resumes this lambda.
                        if (value === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        Result.success(value)
                    } catch (e: Throwable) {
                        Result.failure(e)
                    }
                }
                deferred.completeWith(outcome)
                return Unit
            }
            // Records the receiver as the bus owner, then runs the block with the bus's receiver.
            3 -> {
                if (state != 0) {
                    if (state != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val owner = p2 as ScopeOwner
                    val bus = p0 as EventBus
                    // The owner is assigned before the block runs, so the block already sees it.
                    bus.owner = owner
                    val block = p1 as Function2<Any?, Any?, Any?>
                    val receiver = bus.receiver
                    state = 1
                    if (block.invoke(receiver, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                return Unit
            }
            // Builds a flow from the captured holder and collects it into an adapter that wraps
            // the sink and the receiver scope; the collection ends the lambda.
            4 -> {
                if (state != 0) {
                    if (state != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val scope = p2 as CoroutineScope
                    val holder = p0 as ValueHolder
                    val flow = FlowUtils.fromBlock(ValueReaderLambda(5, holder))
                    val collector = CollectorAdapter(7, p1 as StateSink, scope)
                    state = 1
                    if (callSuspending { flow.collect(collector) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                return Unit
            }
            // Wraps the receiver scope and the captured channel in a ChannelCollector and passes
            // it to the block as its receiver.
            5 -> {
                if (state != 0) {
                    if (state != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val scope = p2 as CoroutineScope
                    val effect = ChannelCollector(scope, p0 as Channel<Any?>)
                    val block = p1 as SuspendLambda
                    state = 1
                    if ((block as Function2<Any?, Any?, Any?>).invoke(effect, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                return Unit
            }
            // Forwards every value of the captured flow to the emitter received in p2. Labels 1
            // and 2 mark the two ways of collecting and both simply finish on resume.
            6 -> {
                val flow = p1 as Flow<Any?>
                val context = p0 as CoroutineContext
                if (state != 0) {
                    if (state != 1 && state != 2) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val emitter = p2 as EmitterScope
                    // With EmptyCoroutineContext the flow is collected in place; any other
                    // context, such as Dispatchers.IO, takes the withContext path under state 2.
                    if (context == EmptyCoroutineContext) {
                        val forwarding = ForwardingCollector(emitter, 2)
                        state = 1
                        if (callSuspending { flow.collect(forwarding) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    } else {
                        val adapter = WithContextAdapter(flow, emitter, null, 1)
                        state = 2
                        if (callSuspending { withContext(context, adapter as suspend CoroutineScope.() -> Any?) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            // Dismisses the dialog 100 ms later, but only when the p0 flag is true and the
            // subtitle mode in p1 is NONE.
            7 -> {
                if (state != 0) {
                    if (state != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // Returns at once if the flag is false or any subtitle mode other than NONE is
                    // set.
                    if (!((p0 as MutableStateHolder).value as Boolean) || (p1 as MutableStateHolder).value as SubtitleMode != SubtitleMode.NONE) {
                        return Unit
                    }
                    state = 1
                    if (callSuspending { delay(100L) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                // Reached both after the delay resumes and when the delay finished without
                // suspending. Any exception from dismiss is ignored.
                try {
                    PlayerDialog.dismiss(p2 as PlayerDialog)
                } catch (_: Exception) {
                }
                return Unit
            }
            // Polling loop; states 0 and 1 share one branch because each resume re-enters the loop
            // head, which re-checks the flag. While the flag stays true, p1 receives a new
            // position about every 500 ms.
            8 -> {
                if (state != 0 && state != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                result.getOrThrow()
                while ((p0 as MutableStateHolder).value as Boolean) {
                    (p1 as PositionController).updatePosition((p2 as ExoPlayer).Z())
                    state = 1
                    if (callSuspending { delay(500L) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                return Unit
            }
            // Converts the predicate's color with ColorValue.from and calls the screen with the
            // item and that color.
            9 -> {
                if (state != 0) {
                    if (state != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val screen = p2 as ListScreen
                    val item = p0 as ListItem
                    val color = ColorValue.from((p1 as ItemPredicate).color)
                    state = 1
                    if (callSuspending { screen.invoke(item, color) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                return Unit
            }
            // Runs the optional before-hook, then perform, then the optional after-hook. The
            // after-hook also runs after a failure. States: 1 after the before-hook, 2 after
            // perform, 3 after the after-hook on success, 4 after the after-hook on failure.
            10 -> {
                val action = p0 as AuthActionCoroutine
                var error: Throwable? = null
                when (state) {
                    0, 1 -> {
                        val resumed = state == 1
                        // On resume from the before-hook, the result is checked inside the try
                        // instead. That way its failure is recorded as error and the after-hook
                        // still runs.
                        if (!resumed) result.getOrThrow()
                        try {
                            if (resumed) {
                                result.getOrThrow()
                            } else {
                                val before = action.beforeAction
                                if (before != null) {
                                    state = 1
                                    if (callSuspending { before.invoke() } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                                }
                            }
                            val performer = p1 as AuthAction
                            state = 2
                            if (callSuspending { performer.perform(action) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        } catch (e: Throwable) {
                            // A failure of the before-hook or of perform is held back until the
                            // after-hook has run.
                            error = e
                        }
                    }
                    // perform resumed with a failure; the failure is recorded so the after-hook
                    // runs before it is rethrown.
                    2 -> try {
                        result.getOrThrow()
                    } catch (e: Throwable) {
                        error = e
                    }
                    // The after-hook finished on the success path; a failure it reports propagates
                    // from getOrThrow.
                    3 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    // p2 holds the original error, which is rethrown once the after-hook finishes.
                    // If the after-hook itself failed, getOrThrow throws that failure instead.
                    4 -> {
                        val pending = p2 as Throwable
                        result.getOrThrow()
                        throw pending
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The after-hook runs whether the action succeeded or failed.
                val after = action.afterAction
                if (error != null) {
                    if (after != null) {
                        // The error is spilled into p2 before suspending, because state 4 reads it
                        // only from there.
                        p2 = error
                        state = 4
                        if (callSuspending { after.invoke() } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    throw error
                }
                if (after != null) {
                    state = 3
                    if (callSuspending { after.invoke() } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                return Unit
            }
            // Loads a list via SuspendWorker.load. On success it publishes a non-null list to
            // viewModel.games; on failure it reports the error on the main dispatcher.
            11 -> {
                val viewModel = p0 as ContentViewModel
                val outcome: Result<List<Any?>>
                if (state != 0) {
                    if (state != 1) {
                        if (state != 2) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        result.getOrThrow()
                        return Unit
                    }
                    // The resumed value of load is itself a Result, so a load failure arrives as
                    // data here and is not thrown.
                    outcome = result.getOrThrow() as Result<List<Any?>>
                } else {
                    result.getOrThrow()
                    val operation = LoadOperation(1, 4, null)
                    state = 1
                    val loaded = callSuspending { SuspendWorker.load(operation) }
                    if (loaded === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    outcome = loaded as Result<List<Any?>>
                }
                // A success carrying a null list leaves games unchanged.
                if (outcome.isSuccess) {
                    val list = outcome.getOrNull()
                    if (list != null) {
                        viewModel.games.value = list
                    }
                } else {
                    val context = p1 as Context
                    val error = outcome.exceptionOrNull()
                    val report = ErrorMessageLambda(context, error, null, 3)
                    // State 2 returns Unit once the error report on the main dispatcher has
                    // finished.
                    state = 2
                    if (callSuspending { withContext(Dispatchers.Main, report as suspend CoroutineScope.() -> Any?) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                return Unit
            }
            // Notifies the listener that the source is dirty, then, under the source's mutex,
            // copies valueState into currentValue and resumes any waiting continuation with that
            // value.
            12 -> {
                var source = p1 as DataSource2
                val mutex: Mutex
                if (state != 0) {
                    if (state != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    source = p0 as DataSource2
                    mutex = p2 as Mutex
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val impl = source as DataSourceImpl
                    val listener = impl.listener
                    if (listener != null) {
                        listener.onEvent(impl, SourceEvent.DIRTY, impl.tag)
                    }
                    mutex = impl.mutex
                    // The mutex and the source are spilled into p2 and p0, because lock may
                    // suspend and the state 1 branch reads them from there.
                    p2 = mutex
                    p0 = source
                    state = 1
                    if (callSuspending { mutex.lock(null) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                try {
                    val impl = source as DataSourceImpl
                    impl.currentValue = impl.valueState.value
                    val waiting = impl.pendingContinuation
                    // The pending continuation is resumed once and then cleared, so a later run
                    // cannot resume it again.
                    if (waiting != null) {
                        waiting.resumeWith(Result.success(impl.valueState.value))
                    }
                    impl.pendingContinuation = null
                } finally {
                    // Runs even if resuming the waiter throws, so the mutex is always released on
                    // this path.
                    mutex.unlock(null)
                }
                return Unit
            }
            // If the receiver connection is not inside a transaction, compares each table's
            // observer count with its recorded observed flag and, if any differ, syncs triggers in
            // an immediate transaction. For example, counts [2,0,0] against flags
            // [false,false,true] give [ADD, NO_OP, REMOVE], and the flags become
            // [true,false,false].
            13 -> {
                val syncLock: ReentrantLock
                val tables: ObservedTables
                when (state) {
                    0, 1 -> {
                        val connection: TaskRunner
                        val busy: Any?
                        if (state == 0) {
                            result.getOrThrow()
                            connection = p2 as TaskRunner
                            p2 = connection
                            state = 1
                            busy = callSuspending { connection.inTransaction() }
                            if (busy === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        } else {
                            connection = p2 as TaskRunner
                            busy = result.getOrThrow()
                        }
                        // Inside an open transaction the lambda returns without touching the sync
                        // state.
                        if (busy as Boolean) {
                            return Unit
                        }
                        val tracker = p1 as TableSyncTracker
                        tables = tracker.tableStates
                        syncLock = tables.syncLock
                        // syncLock is taken here and stays held across a suspension in
                        // withTransaction. Each exit below releases it: the shared end, the resume
                        // failure and both catch blocks.
                        syncLock.lock()
                        var operations: Array<TableOperation?>? = null
                        try {
                            tables.syncing = true
                            val lock = tables.lock
                            lock.lock()
                            try {
                                // needsSync is cleared under the inner lock, so one request leads
                                // to one computation of operations.
                                if (tables.needsSync) {
                                    tables.needsSync = false
                                    val count = tables.observerCounts.size
                                    val ops = arrayOfNulls<TableOperation>(count)
                                    var changed = false
                                    for (i in 0 until count) {
                                        val observed = tables.observerCounts[i] > 0L
                                        val observedStates = tables.observedStates
                                        val op: TableOperation
                                        if (observed != observedStates[i]) {
                                            observedStates[i] = observed
                                            op = if (observed) TableOperation.ADD else TableOperation.REMOVE
                                            changed = true
                                        } else {
                                            op = TableOperation.NO_OP
                                        }
                                        ops[i] = op
                                    }
                                    // When no flag changed, operations is null and no transaction
                                    // is opened.
                                    operations = if (changed) ops else null
                                } else {
                                    operations = null
                                }
                            } finally {
                                lock.unlock()
                            }
                        } catch (e: Throwable) {
                            // A failure while computing operations releases syncLock and rethrows.
                            syncLock.unlock()
                            throw e
                        }
                        if (operations != null && operations.isNotEmpty()) {
                            try {
                                val mode = TransactionMode.IMMEDIATE
                                val sync = TriggerSyncLambda(operations, tracker, connection, null)
                                // Tables and syncLock are spilled into p2 and p0 for the state 2
                                // resume.
                                p2 = tables
                                p0 = syncLock
                                state = 2
                                if (callSuspending { connection.withTransaction(mode, sync) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                            } catch (e: Throwable) {
                                // The transaction failed without suspending: syncing is reset and
                                // syncLock released before the error is rethrown.
                                tables.syncing = false
                                syncLock.unlock()
                                throw e
                            }
                        }
                    }
                    // Resume after the transaction. A failure resets syncing and releases the lock
                    // before it is rethrown.
                    2 -> {
                        syncLock = p0 as ReentrantLock
                        tables = p2 as ObservedTables
                        try {
                            result.getOrThrow()
                        } catch (e: Throwable) {
                            tables.syncing = false
                            syncLock.unlock()
                            throw e
                        }
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Shared exit, reached when there is nothing to sync, when the transaction
                // finished without suspending, or after a successful resume.
                tables.syncing = false
                syncLock.unlock()
                return Unit
            }
            // Repeatedly runs an event collector for the view model and callback while the
            // activity is at least STARTED.
            14 -> {
                if (state != 0) {
                    if (state != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val activity = p2 as BaseActivity2
                    val lifecycleState = LifecycleState.STARTED
                    val collector = EventFlowCollector(p0 as UserViewModel, p1 as Function1<Any?, Unit>, null, 0)
                    state = 1
                    if (callSuspending { LifecycleUtils.repeatOnState(activity, lifecycleState, collector) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                return Unit
            }
            15 -> {
                if (state != 0) {
                    if (state != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // Uses the fragment's view lifecycle owner rather than the fragment itself as
                    // the lifecycle that drives repeatOnState.
                    val owner = (p2 as Fragment).viewLifecycleOwner
                    val lifecycleState = LifecycleState.STARTED
                    val collector = EventFlowCollector(p0 as UserViewModel, p1 as Function1<Any?, Unit>, null, 1)
                    state = 1
                    if (callSuspending { LifecycleUtils.repeatOnState(owner, lifecycleState, collector) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                return Unit
            }
            // Observes the captured work spec through the dispatcher and collects the updates into
            // an adapter that wraps the listener and the spec.
            16 -> {
                val spec = p0 as WorkSpecRecord
                if (state != 0) {
                    if (state != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val flow = (p2 as Dispatcher).observe(spec)
                    val collector = CollectorAdapter(8, p1 as WorkStateListener, spec)
                    state = 1
                    if (callSuspending { flow.collect(collector) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                return Unit
            }
            else -> {
                // Optionally runs a job on the main thread executor first, then starts the worker
                // and waits for its result, which becomes the value of the lambda.
                val worker = p0 as BackgroundWorker
                val closer = p2 as Closer
                if (state != 0) {
                    if (state != 1) {
                        if (state != 2) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return result.getOrThrow()
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val context = closer.context
                    val spec = closer.spec
                    val workerContext = p1 as WorkerContext
                    val executors = closer.executors
                    state = 1
                    val marker = ExpeditedWork.marker
                    // Expedited work below API 31 first runs on the main thread executor.
                    val switched: Any? = if (spec.expedited && Build.VERSION.SDK_INT < 31) {
                        val executor = executors.mainThreadExecutor
                        val job = ApiActionJob(worker, spec, workerContext, context, null)
                        // withContext runs the job on a dispatcher built from the main thread
                        // executor; if it suspends, the state 1 branch continues below.
                        callSuspending { withContext(executor.asCoroutineDispatcher(), job as suspend CoroutineScope.() -> Any?) }
                    } else {
                        Unit
                    }
                    if (switched === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                val tag = WorkerRunner.TAG
                LogTags.get()
                // startWork is called only after the optional main thread job has completed.
                val future = worker.startWork()
                state = 2
                // State 2 resumes by returning the awaited value directly as the lambda's result.
                return callSuspending { WorkerRunner.await(future, worker) }
            }
        }
    }
}
