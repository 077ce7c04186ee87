/*
 * Runs one of three suspend jobs chosen by kind. create builds each job as a fresh instance that
 * copies first, id and second, and invoke starts it through invokeSuspend. invokeSuspend is a
 * resumable state machine keyed on label: at label 0 it does the work and sets label to 1 before
 * its one suspending call, and a resume at label 1 only rethrows a failure. Kind 0 hands a
 * SyncRequest to a handler queue behind a generation check, while kinds 1 and 2 build a
 * VideoDetails record and save it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenritec.app.ui

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * [kind] 0 runs a handler task while [id] still matches the current generation;
 * kinds 1 and 2 store a video entry through the view model's DAO.
 */
class VideoSyncLambda(
    @JvmField val first: Any?,
    @JvmField val id: Int,
    @JvmField val second: Any?,
    completion: Continuation<Any?>?,
    @JvmField val kind: Int
) : SuspendLambda(2, completion), (Any?, Any?) -> Any? {

    /**
     * Resume point of the state machine: 0 on first entry and 1 after the suspending call; any
     * other value makes invokeSuspend throw.
     */
    @JvmField
    var label: Int = 0

    /**
     * The value argument is ignored; the new instance takes first, id and second from this one,
     * cast to the types its kind needs.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        val continuation = completion as Continuation<Any?>
        return when (kind) {
            0 -> VideoSyncLambda(first as ChannelSyncMark, id, second as SyncRequest, continuation, 0)
            1 -> VideoSyncLambda(first as HomeViewModel, id, second as Video, continuation, 1)
            else -> VideoSyncLambda(first as HomeViewModel, id, second as YoutubeVideoInfo, continuation, 2)
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The scope is only cast, never used; the work runs on the instance that create returns.
        val scope = p1 as CoroutineScope
        val continuation = p2 as Continuation<*>
        return (create(scope, continuation) as VideoSyncLambda).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (kind) {
            0 -> {
                val mark = first as ChannelSyncMark
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // If current no longer equals id, this request is stale and returns Unit
                        // without enqueueing anything.
                        if (mark.current.get() == id) {
                            val handler = mark.handler
                            val request = second as SyncRequest
                            // label is set before enqueue, so a later resume lands in branch 1
                            // instead of enqueueing again.
                            label = 1
                            val queue = handler.queue
                            val task = HandlerTask(handler, request, null, 8)
                            // On suspension this returns COROUTINE_SUSPENDED and the queue resumes
                            // this object later; otherwise control falls through to Unit.
                            if (queue.enqueue(0, task, this) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            1 -> {
                val info = second as Video
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val dao = (first as HomeViewModel).videoDao
                        val url = info.url
                        val name = info.name
                        val uploaderName = info.uploaderName
                        val thumbnails = info.thumbnails
                        // An empty thumbnail list gives an empty URL instead of failing.
                        val thumbnailUrl = (thumbnails.firstOrNull() as Thumbnail?)?.url ?: ""
                        val duration = info.duration
                        // id becomes the record's first field, and the save time comes from
                        // System.currentTimeMillis().
                        val details = VideoDetails(
                            id,
                            url,
                            name,
                            uploaderName,
                            thumbnailUrl,
                            duration,
                            System.currentTimeMillis()
                        )
                        // Set before save for the same reason as in kind 0: a resumed call goes to
                        // branch 1.
                        label = 1
                        if (dao.save(details, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            else -> {
                // Follows the same steps as kind 1, reading the fields from a YoutubeVideoInfo
                // instead of a Video.
                val info = second as YoutubeVideoInfo
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val dao = (first as HomeViewModel).videoDao
                        val url = info.url
                        val name = info.name
                        val uploaderName = info.uploaderName
                        val thumbnails = info.thumbnails
                        val thumbnailUrl = (thumbnails.firstOrNull() as Thumbnail?)?.url ?: ""
                        val duration = info.duration
                        val details = VideoDetails(
                            id,
                            url,
                            name,
                            uploaderName,
                            thumbnailUrl,
                            duration,
                            System.currentTimeMillis()
                        )
                        label = 1
                        if (dao.save(details, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
        }
    }
}
