/*
 * Performs one deferred action per instance, picked by type. Target and payload are cast to
 * whatever that branch expects, so a type paired with the wrong objects fails with
 * ClassCastException inside run(). Most branches forward to a view or listener: a resolution
 * label, listener callbacks, a surface swap, toasts and moving an adapter's selection. Type 5
 * handles one RTSP message split into lines. A status line is matched to the pending request with
 * the same CSeq and moves the client's state forward. A request line from the peer is answered
 * with status 405. Types with no branch of their own fall to the final branch.
 */
package com.zenritec.app.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.net.Uri
import android.view.Surface
import android.view.View
import android.widget.Toast

import androidx.media3.ui.PlayerView

import com.zenritec.app.models.LinkCodePayload
import com.zenritec.app.screens.activities.PlayerTVActivity
import com.zenritec.app.screens.activities.tv.TVHomeActivity
import com.zenritec.app.screens.activities.tv.TVLoginActivity

import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import java.util.regex.Matcher
import java.util.regex.Pattern

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.android.HandlerContext
import kotlinx.coroutines.launch

/**
 * Holds the branch selector and the two objects that branch casts; all three are fixed at
 * construction.
 */
class TaskRunnable2(
    val type: Int,
    val target: Any?,
    val payload: Any?,
) : Runnable {
    override fun run() {
        when (this.type) {
            // Labels the player by video height. A height at or above a tier gets that tier's
            // name, so 1440 shows "1080p" and 2160 or more shows "4K". Heights from 1 to 359 show
            // the raw number, so 240 gives "240p", and 0 or less gives "Auto".
            0 -> {
                // These bare casts throw ClassCastException for mismatched objects, and they let
                // the lines below use target and payload as those types.
                this.target as PlayerTVActivity
                this.payload as VideoSize
                this.target.videoResolutionView?.text = when {
                    this.payload.height >= 2160 -> "4K"
                    this.payload.height >= 1080 -> "1080p"
                    this.payload.height >= 720 -> "720p"
                    this.payload.height >= 480 -> "480p"
                    this.payload.height >= 360 -> "360p"
                    this.payload.height > 0 -> "${this.payload.height}p"
                    else -> "Auto"
                }
                // The label view may be null, in which case neither the text nor the visibility is
                // set.
                this.target.videoResolutionView?.setVisibility(View.VISIBLE)
            }
            1 -> {
                PlayerView.a(this.target as PlayerView, this.payload as Bitmap)
            }
            // Tells every execution listener that this generation id ran, passing false.
            // target.lock is held for the whole loop, so any code that also synchronizes on that
            // lock waits until every listener has been called.
            2 -> {
                this.target as WorkProcessor
                this.payload as WorkGenerationId
                synchronized(this.target.lock) {
                    var callback: ExecutionListener
                    val iterator = (this.target.executionListeners as ArrayList<ExecutionListener>).iterator()
                    while (iterator.hasNext()) {
                        callback = iterator.next()
                        callback.onExecuted(this.payload, false)
                    }
                }
            }
            3 -> {
                (this.target as TimeCodecHandler).accept(this.payload as TimeCodec)
            }
            4 -> {
                (this.target as AppUtils).setTypeface(this.payload as Typeface)
            }
            // The payload is one RTSP message as lines: the first line, header lines up to the
            // first empty line, then the body lines.
            5 -> {
                this.target as TypedHolder
                this.payload as ImmutableList<String>
                val client = this.target.client as RtspClient
                val messageSender: RtspExchange = client.messageSender
                val pendingRequests = client.pendingRequests
                val IS_REC_ANNOUNCEMENT: Pattern = RtspMessageUtil.STATUS_LINE_PATTERN
                // A first line that matches the status pattern is a reply to one of the client's
                // requests. Anything else is handled as a request from the peer in the else
                // branch.
                if (IS_REC_ANNOUNCEMENT.matcher(this.payload[0]).matches()) {
                    val matcher: Matcher = IS_REC_ANNOUNCEMENT.matcher(this.payload[0])
                    ColorResources.checkArgument(matcher.matches())
                    // The first capture group of the status line is read as a base-10 status code,
                    // and that code selects the branch below.
                    val group: String = matcher.group(1)
                    val i: Int = group.toInt(10)
                    // The first empty line splits headers from body. The check fails when there is
                    // no empty line, because indexOf then gives -1.
                    val indexOf: Int = this.payload.indexOf("")
                    ColorResources.checkArgument(indexOf > 0)
                    val subList: List<String> = this.payload.subList(1, indexOf)
                    val headersBuilder = HeadersBuilder(3)
                    headersBuilder.addAll(subList)
                    val headers = RtspHeaders(headersBuilder)
                    val IS_MEDIA_ANNOUNCEMENT: String = RtspMessageUtil.LINE_SEPARATOR
                    val joiner = LineJoiner(IS_MEDIA_ANNOUNCEMENT)
                    val messageBody: String = joiner.join(this.payload.subList(indexOf + 1, this.payload.size))
                    // CSeq links the reply to the request sent with the same number. A non-numeric
                    // value throws NumberFormatException here, outside the try block below.
                    val cSeq: String = headers.value("CSeq")
                    val parseInt: Int = cSeq.toInt(10)
                    val sessionInfoListener: androidx.media3.exoplayer.rtsp.d = client.sessionInfoListener
                    // A reply whose CSeq has no pending request is ignored. A matching request is
                    // removed before handling, so a second reply with the same CSeq is dropped.
                    val request = pendingRequests.get(parseInt) as RtspRequest?
                    if (request != null) {
                        pendingRequests.remove(parseInt)
                        val requestMethod: Int = request.method

                        try {
                            when (i) {
                                // For a 301 or 302 redirect, the state is reset to 0 unless it is
                                // -1. The client then switches to the Location URI and sends a new
                                // request with method code 2 and "Accept: application/sdp" to it.
                                // Without a Location header, the session listener is told and
                                // nothing is sent.
                                301, 302 -> {
                                    if (client.rtspState != -1) {
                                        client.rtspState = 0
                                    }

                                    val location: String? = headers.value("Location")
                                    if (location == null) {
                                        sessionInfoListener.d("Redirection without new location.", null)
                                        return
                                    }

                                    val parse: Uri = Uri.parse(location)
                                    client.uri = parse
                                    // Credentials are replaced only when the new URI carries user
                                    // info; otherwise the stored ones stay.
                                    val userInfo = RtspMessageUtil.parseUserInfo(client.uri)
                                    if (userInfo != null) {
                                        client.rtspAuthUserInfo = userInfo
                                    }

                                    val parsedUri: Uri = client.uri
                                    val sessionId: String? = client.sessionId

                                    messageSender.sendRequest(
                                        messageSender.buildRequest(
                                            2,
                                            sessionId,
                                            ArrayImmutableMap.create(
                                                1,
                                                arrayOf<Any>("Accept", "application/sdp"), null),
                                            parsedUri
                                        )
                                    )
                                    return
                                }
                                // A 401 is retried once with credentials when the client has user
                                // info. With no credentials, or on a 401 after that retry, it
                                // becomes a playback error such as "<method> 401".
                                401 -> {
                                    if (client.rtspAuthUserInfo == null || client.hasRetriedWithAuth) {
                                        RtspClient.dispatchError(
                                            client,
                                            RtspPlaybackException("${RtspMessageUtil.toMethodString(requestMethod)} $i")
                                        )
                                        return
                                    }
                                    val list2 = headers.headerMap.get(RtspHeaders.canonicalName("WWW-Authenticate"))
                                    if (list2.isEmpty()) {
                                        throw MessageParseException.create("Missing WWW-Authenticate header in a 401 response.", null)
                                    }

                                    // Each WWW-Authenticate value is parsed in turn and stored.
                                    // The loop stops at the first value with scheme 2; otherwise
                                    // the last parsed one stays. For example, schemes [1, 2, 1]
                                    // keep the second value, and [1, 1] keep the last.
                                    var num2: Int = 0
                                    while (num2 < list2.size) {
                                        val authInfo = RtspMessageUtil.parseAuthenticationHeader(list2[num2] as String)
                                        client.rtspAuthenticationInfo = authInfo
                                        if (authInfo.scheme == 2) {
                                            break
                                        } else {
                                            num2++
                                        }
                                    }

                                    // hasRetriedWithAuth is set after resending, so a further 401
                                    // for the retried request takes the error path above.
                                    messageSender.retryLastRequest()
                                    client.hasRetriedWithAuth = true
                                    return
                                }
                                // A 461 reply to method code 10, when that request's Transport
                                // header does not contain "TCP", is reported as
                                // UnsupportedTransportException. Every other 461 is a plain
                                // RtspPlaybackException with the message "<method> 461".
                                461 -> {
                                    val message = "${RtspMessageUtil.toMethodString(requestMethod)} $i"

                                    val transport: String = request.headers.value("Transport")
                                    RtspClient.dispatchError(
                                        client,
                                        if (requestMethod == 10 && !transport.contains("TCP")) {
                                            UnsupportedTransportException(message)
                                        } else {
                                            RtspPlaybackException(message)
                                        }
                                    )
                                    return
                                }
                                200 -> {
                                    when (requestMethod) {
                                        // Both the Session and Transport headers are required. The
                                        // client must not be in state -1; it moves to state 1,
                                        // records the session id and timeout, then continues
                                        // setup.
                                        10 -> {
                                            val session: String? = headers.value("Session")
                                            val transport: String? = headers.value("Transport")
                                            if (session == null || transport == null) {
                                                throw MessageParseException.create("Missing mandatory session or transport header", null)
                                            }

                                            val sessionHeader: SessionHeader = RtspMessageUtil.parseSessionHeader(session)
                                            ColorResources.checkState(client.rtspState != -1)
                                            client.rtspState = 1
                                            client.sessionId = sessionHeader.sessionId as String?
                                            client.sessionTimeoutMs = sessionHeader.timeoutMs

                                            client.continueSetup()
                                            return
                                        }
                                        // The body is parsed as a session description and passed,
                                        // with the headers, to the holder inside a TaggedValue
                                        // with tag 17.
                                        2 -> {
                                            this.target.onDescribeResponse(
                                                TaggedValue(17, headers, SessionDescriptionParser.parse(messageBody))
                                            )
                                            return
                                        }
                                        // Reads the method list from the Public header. If a
                                        // keep-alive monitor already exists, no action is taken.
                                        // Otherwise a request with method code 2 is sent when the
                                        // list is empty or contains code 2. If the list is
                                        // non-empty and lacks code 2, the listener is told and
                                        // nothing is sent.
                                        4 -> {
                                            val publicHeader: String? = headers.value("Public")
                                            val copyOf = ImmutableList.copyOf(RtspMessageUtil.parsePublicHeader(publicHeader))

                                            if (client.keepAliveMonitor != null) {
                                                return
                                            }
                                            if (copyOf.isEmpty() || copyOf.contains(2)) {
                                                val parsedUri2: Uri = client.uri
                                                val sessionId2: String? = client.sessionId
                                                messageSender.sendRequest(
                                                    messageSender.buildRequest(
                                                        2,
                                                        sessionId2,
                                                        ArrayImmutableMap.create(
                                                            1,
                                                            arrayOf<Any>("Accept", "application/sdp"), null),
                                                        parsedUri2
                                                    )
                                                )
                                                return
                                            }
                                            sessionInfoListener.d("DESCRIBE not supported.", null)
                                            return
                                        }
                                        5 -> {
                                            this.target.resumePlayback()
                                            return
                                        }
                                        6 -> {
                                            // With no Range header, default timing is used. A
                                            // missing or unparseable RTP-Info header gives an
                                            // empty track list instead of a playback error.
                                            val range: String? = headers.value("Range")
                                            val timing: RtspSessionTiming =
                                                if (range == null) RtspSessionTiming.DEFAULT else RtspSessionTiming.parse(range)

                                            val copyOf4 = try {
                                                val rtpInfo: String? = headers.value("RTP-Info")
                                                if (rtpInfo == null) {
                                                    RegularImmutableList.EMPTY
                                                } else {
                                                    TrackTimingParser.parse(client.uri, rtpInfo)
                                                }
                                            } catch (e: MessageParseException) {
                                                RegularImmutableList.EMPTY
                                            }

                                            val trackTimingList = ImmutableList.copyOf(copyOf4)
                                            val m: Int = client.rtspState
                                            // The state must be 1 or 2 before moving to 2, so this
                                            // reply is accepted after the state-1 step or while
                                            // already in state 2. From any other state, checkState
                                            // fails.
                                            ColorResources.checkState(m == 1 || m == 2)
                                            client.rtspState = 2

                                            // Only the first such reply creates the keep-alive
                                            // monitor, which is posted at half the session
                                            // timeout: a 60000 ms timeout gives a 30000 ms delay.
                                            // The isStarted flag keeps it from being posted twice.
                                            if (client.keepAliveMonitor == null) {
                                                val j2: Long = client.sessionTimeoutMs / 2L
                                                val monitor = KeepAliveMonitor(client, j2)
                                                client.keepAliveMonitor = monitor
                                                if (!monitor.isStarted) {
                                                    monitor.isStarted = true
                                                    monitor.handler.postDelayed(monitor, j2)
                                                }
                                            }
                                            client.pendingSeekPositionUs = -9223372036854775807L
                                            // Reports the start time from the Range timing, passed
                                            // through msToUs, together with the per-track timing
                                            // list.
                                            client.playbackEventListener.onPlaybackStarted(
                                                MediaUtil.msToUs(timing.startTimeMs),
                                                trackTimingList
                                            )
                                            return
                                        }
                                        // These method codes need no action on success. Any other
                                        // method code reaching this point throws
                                        // IllegalStateException.
                                        7, 11, 3, 9, 12, 1, 8 -> return
                                    }
                                    throw IllegalStateException()
                                }
                                else -> {
                                    // Any status code not handled above becomes a playback error
                                    // whose message is the method name and the code, such as
                                    // "<method> 404".
                                    RtspClient.dispatchError(
                                        client,
                                        RtspPlaybackException("${RtspMessageUtil.toMethodString(requestMethod)} $i")
                                    )
                                    return
                                }
                            }

                        } catch (zb: MessageParseException) {
                            // Parse failures and IllegalArgumentException raised inside the try
                            // are reported to the client as playback errors instead of escaping
                            // run().
                            RtspClient.dispatchError(client, RtspPlaybackException(zb))
                            return
                        } catch (illegalArgumentException: IllegalArgumentException) {
                            RtspClient.dispatchError(client, RtspPlaybackException(illegalArgumentException))
                        }
                    }
                } else {
                    // A request from the peer. The method name and URI are parsed, headers are
                    // collected up to the empty line and the body lines are joined. The reply is
                    // then built with status 405.
                    val matcher2: Matcher = RtspMessageUtil.REQUEST_LINE_PATTERN.matcher(this.payload[0])
                    ColorResources.checkArgument(matcher2.matches())
                    val methodName: String = matcher2.group(1)
                    RtspMessageUtil.parseMethod(methodName)

                    val requestUri: String = matcher2.group(2)
                    Uri.parse(requestUri)
                    val indexOf2: Int = this.payload.indexOf("")
                    ColorResources.checkArgument(indexOf2 > 0)

                    val requestHeadersBuilder = HeadersBuilder(3)
                    requestHeadersBuilder.addAll(this.payload.subList(1, indexOf2))
                    val requestHeaders = RtspHeaders(requestHeadersBuilder)

                    LineJoiner(RtspMessageUtil.LINE_SEPARATOR)
                        .join(this.payload.subList(indexOf2 + 1, this.payload.size))

                    // The reply reuses the request's CSeq number and is built with the owner's
                    // user agent and session id.
                    val cSeq2: String = requestHeaders.value("CSeq")
                    val parseInt3: Int = cSeq2.toInt(10)
                    val owner = messageSender.extra as RtspClient
                    val payload = HeadersBuilder(parseInt3, owner.userAgent, owner.sessionId)

                    val response = RtspExchange(405, RtspHeaders(payload), "")
                    val responseHeaders = response.value as RtspHeaders
                    val i3: Int = response.number
                    ColorResources.checkArgument(responseHeaders.value("CSeq") != null)

                    // The response is written as lines: the status line "RTSP/1.0 <code>
                    // <reason>", one "Name: value" line per header value, an empty line, then the
                    // body. For 405, the first line is "RTSP/1.0 405 Method Not Allowed".
                    val rd = ImmutableListBuilder(4)
                    // start response
                    val str: String = when (i3) {
                        200 -> "OK"
                        461 -> "Unsupported Transport"
                        500 -> "Internal Server Error"
                        505 -> "RTSP Version Not Supported"
                        301 -> "Move Permanently"
                        302 -> "Move Temporarily"
                        400 -> "Bad Request"
                        401 -> "Unauthorized"
                        404 -> "Not Found"
                        405 -> "Method Not Allowed"
                        454 -> "Session Not Found"
                        455 -> "Method Not Valid In This State"
                        456 -> "Header Field Not Valid"
                        457 -> "Invalid Range"
                        else -> throw IllegalArgumentException()
                    }
                    val a2: Int = MediaUtil.SDK_INT
                    val valueOf3: Locale = Locale.US
                    rd.add("RTSP/1.0 $i3 $str")
                    val headerMap = responseHeaders.headerMap
                    // A header with several values produces one line per value, so two Transport
                    // values give two lines.
                    val keyIterator: Iterator<*> = headerMap.map.keySet().iterator()
                    while (keyIterator.hasNext()) {
                        val obj: String = keyIterator.next() as String
                        val values = headerMap.get(obj)
                        var index = 0
                        while (index < values.size) {
                            rd.add(String.format(Locale.US, "%s: %s", obj, values[index]))
                            index++
                        }
                    }
                    rd.add("")
                    rd.add(response.extra as String?)

                    val data = rd.build()
                    // end response
                    owner.messageChannel.send(data)

                    // Moves the sender's sequence number past the peer's CSeq, so the next
                    // outgoing request does not reuse it. After a CSeq of 5, it becomes at least
                    // 6.
                    messageSender.number = Math.max(messageSender.number, parseInt3 + 1)
                }
                return
            }
            // Shows the text as a toast with duration 1 (Toast.LENGTH_LONG) using the dispatcher's
            // context. A RuntimeException from creating or showing it is logged as a warning
            // instead of propagating.
            6 -> {
                this.target as CrashReportDispatcher
                this.payload as String
                val context: Context = this.target.context
                val payload2: String = this.payload
                try {
                    val makeText: Toast = Toast.makeText(context, payload2, 1)
                    makeText.show()
                } catch (e2: RuntimeException) {
                    ServiceLoggerProvider.logger.w(ServiceLoggerProvider.TAG, "Could not send crash Toast", e2)
                }
            }
            7 -> {
                // Removes the payload from both the b and c collections of the target.
                this.target as androidx.fragment.app.l0
                this.payload as androidx.fragment.app.k0
                this.target.b.remove(this.payload)
                this.target.c.remove(this.payload)
            }
            8 -> {
                this.target as VideoSurfaceHolder
                this.payload as SurfaceTexture

                // The old texture and surface are read before being replaced, so they can be
                // released once the new ones are in place.
                val mSurfaceTexture: SurfaceTexture? = this.target.surfaceTexture
                val mSurface: Surface? = this.target.surface
                val mSurface2: Surface? = Surface(this.payload as SurfaceTexture)

                this.target.surfaceTexture = this.payload as SurfaceTexture
                this.target.surface = mSurface2
                val iterator: Iterator<VideoSurfaceHolder.SurfaceListener> =
                    (this.target.listeners as CopyOnWriteArrayList<VideoSurfaceHolder.SurfaceListener>).iterator()
                // Listeners get the new surface before the old texture and surface are released.
                // The copy-on-write list iterates a snapshot, so listeners added or removed during
                // the loop do not disturb it.
                while (iterator.hasNext()) {
                    (iterator.next() as VideoSurfaceHolder.SurfaceListener).onSurfaceAvailable(mSurface2)
                }
                // An old texture or surface that is null is skipped.
                mSurfaceTexture?.release()

                mSurface?.release()
            }
            // Shows the payload text as a long toast on the home activity.
            10 -> {
                this.target as TVHomeActivity
                this.payload as String
                val unused8: Int = TVHomeActivity.initialIndex
                val makeText2: Toast = Toast.makeText(this.target, this.payload as String, 1)
                makeText2.show()
            }
            // Dismisses the dialog held in deferredState, then shows the payload text as a long
            // toast.
            11 -> {
                this.target as TVLoginActivity
                this.payload as String
                val unused9: Int = TVLoginActivity.NO_FLAGS
                (this.target.deferredState.value as DialogCallbacks).dismiss()

                val makeText3: Toast = Toast.makeText(this.target, this.payload as String, 1)
                makeText3.show()
            }
            // Removes the posted timeout callback, if any, so it cannot run after this point. It
            // then confirms the dialog and launches SuspendTask with the token and socket id in
            // the activity's lifecycle scope.
            12 -> {
                this.target as TVLoginActivity
                this.payload as LinkCodePayload
                val token = this.payload.token
                val socketId = this.payload.socketId
                val unused10: Int = TVLoginActivity.NO_FLAGS
                if (this.target.timeoutTask != null) {
                    this.target.mainHandler.removeCallbacks(this.target.timeoutTask!!)
                }
                (this.target.deferredState.value as DialogCallbacks).onConfirm()
                LifecycleScopes.lifecycleScope(this.target).launch(
                    block = SuspendTask(token, this.target, socketId, null, 26) as suspend CoroutineScope.() -> Unit
                )
            }
            14 -> {
                // Passes the holder to the dispatcher's receiver with the fixed argument 3.
                val dispatcher: IdentifierDispatcher = this.target as IdentifierDispatcher
                val identifierHolder: IdentifierHolder = this.payload as IdentifierHolder
                dispatcher.receiver.dispatch(identifierHolder, 3)
            }
            // Runs the wrapped task, then calls scheduleNext in finally. A task that throws still
            // lets the queue advance, and its exception then propagates from run().
            15 -> {
                val runnable: Runnable = this.target as Runnable
                val queue: TaskQueue = this.payload as TaskQueue
                try {
                    runnable.run()
                } finally {
                    queue.scheduleNext()
                }
            }
            // Forwards the new video size to the listener held in the TaggedValue's value.
            16 -> {
                this.target as TaggedValue
                this.payload as VideoSize
                val listener: VideoEventListener = this.target.value as VideoEventListener
                val videoSize: VideoSize = this.payload
                listener.onVideoSizeChanged(videoSize)

            }

            // Forwards the codec exception to the listener held in the TaggedValue's value.
            18 -> {
                this.target as TaggedValue
                this.payload as Exception
                val listener: VideoEventListener = this.target.value as VideoEventListener
                val exception: Exception = this.payload
                listener.onCodecError(exception)
            }
            // Stores the source and registers only if the registration was not cancelled before
            // this ran. A cancelled registration is left untouched.
            19 -> {
                val registration: PendingRegistration = this.target as PendingRegistration
                val source: RegistrationSource = this.payload as RegistrationSource
                if (!registration.isCancelled) {
                    registration.source = source
                    source.register(registration)
                }
            }
            // A holder at position -1 (RecyclerView.NO_POSITION, not bound) is ignored, and
            // tapping the row already selected does nothing. Otherwise the selection moves to this
            // row, the old and new rows are redrawn, and the callback gets the new position.
            // Moving from 2 to 5 refreshes rows 2 and 5 and invokes the callback with 5.
            9 -> {
                val vh: EpisodeRangeViewHolder = this.target as EpisodeRangeViewHolder
                this.payload as RangeSelectorAdapter
                val position: Int = vh.bindingAdapterPosition
                if (position != -1) {
                    val selectedPosition = (this.payload as RangeSelectorAdapter).selectedPosition

                    if (position != selectedPosition) {
                        if (selectedPosition != position) {
                            (this.payload as RangeSelectorAdapter).selectedPosition = position
                            (this.payload as RangeSelectorAdapter).notifyItemChanged(selectedPosition)
                            (this.payload as RangeSelectorAdapter).notifyItemChanged(position)
                        }
                        (this.payload as RangeSelectorAdapter).notifyItemChanged(selectedPosition)
                        (this.payload as RangeSelectorAdapter).notifyItemChanged(position)
                        ((this.payload as RangeSelectorAdapter).onSelected as EpisodeRangeSelectedCallback)
                            .invoke(position)
                    }
                }
            }
            // The same selection update as the episode range branch, applied to season tabs and
            // ending in the season callback.
            13 -> {
                val vh: SeasonTabViewHolder = this.target as SeasonTabViewHolder
                this.payload as RangeSelectorAdapter
                val position: Int = vh.bindingAdapterPosition
                if (position != -1) {
                    val selectedPosition: Int = (this.payload as RangeSelectorAdapter).selectedPosition
                    if (position != selectedPosition) {
                        if (selectedPosition != position) {
                            (this.payload as RangeSelectorAdapter).selectedPosition = position
                            (this.payload as RangeSelectorAdapter).notifyItemChanged(selectedPosition)
                            (this.payload as RangeSelectorAdapter).notifyItemChanged(position)
                        }
                        (this.payload as RangeSelectorAdapter).notifyItemChanged(selectedPosition)
                        (this.payload as RangeSelectorAdapter).notifyItemChanged(position)
                        ((this.payload as RangeSelectorAdapter).onSelected as SeasonSelectedCallback)
                            .invoke(position)
                    }
                }
            }
            // Forwards the released decoder's name to the listener held in the TaggedValue's
            // value.
            17 -> {
                this.target as TaggedValue
                this.payload as String
                val listener: VideoEventListener = this.target.value as VideoEventListener
                val v: String = this.payload
                listener.onDecoderReleased(v)
            }
            else -> {
                // Every type without its own branch ends here, with target and payload cast to the
                // types this call takes.
                HandlerContext.e(this.target as CancellableContinuation<Unit>, this.payload as HandlerContext)
            }
        }
    }
}
