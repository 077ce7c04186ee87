/*
 * Packs several unrelated coroutine bodies into one suspend function object, selected by an
 * integer kind that the constructor sets. Every constructor stores its arguments in the same
 * untyped fields, and invoke casts them back by kind. Kind 0 drains a channel and launches
 * handlers. Kind 1 makes an API call for a ChangePasswordActivity and builds a result dialog. Kind
 * 2 raises a loading flag and starts stream info loading. Kind 3 hands functions to a progress
 * task. Any other kind loads movie links for a player fragment. invoke only reads the fields.
 */
package com.zenritec.app.ui

import android.content.Context
import com.vibox.play.R
import com.zenritec.app.models.ApiResponse
import com.zenritec.app.screens.activities.ChangePasswordActivity
import com.zenritec.plugin.api.MovieSubject
import com.zenritec.plugin.api.SelectedMovieSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * invoke receives the caller's CoroutineScope, but only kinds 0 and 3 use it, to launch or hand
 * off further work.
 */
class ActionCoroutine : suspend (CoroutineScope) -> Unit {

    /**
     * The first constructor takes this value from its caller, and the others fix it at 2, 3 or 4.
     * Any value outside 0 to 3 falls into the movie-link branch.
     */
    private val kind: Int
    /**
     * The meaning of this field and the slots below depends on kind, and a wrong type only shows
     * up as a ClassCastException inside invoke.
     */
    private val arg2: Any?
    private val arg3: Any?
    private val arg4: Any?
    private val arg5: Any?
    private val context: Any?
    private var scope: Any?

    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) {
        // This is the generic form for kinds 0 and 1. context and scope stay null here. Kind 0
        // expects a Channel, an AnimationHolder and two Boolean holders; kind 1 expects a
        // ChangePasswordActivity and three Strings.
        this.context = null
        this.scope = null
        this.kind = kind
        this.arg2 = first
        this.arg3 = second
        this.arg4 = third
        this.arg5 = fourth
    }
    /**
     * For kind 2, arg3 holds secondState, arg4 holds loadingState and arg5 holds firstState.
     * invoke relies on this order.
     */
    constructor(context: Context, viewModel: HomeViewModel2, name: String, loadingState: MutableStateHolder<Boolean>, firstState: MutableStateHolder<Boolean>, secondState: MutableStateHolder<Boolean>) {
        this.kind = 2
        this.context = context
        this.scope = viewModel
        this.arg2 = name
        this.arg3 = secondState
        this.arg4 = loadingState
        this.arg5 = firstState
    }
    /**
     * The host goes into context, and the four functions go into arg2 to arg5 in parameter order.
     */
    constructor(host: ProgressHost, first: Function1<*, *>, second: Function1<*, *>, third: Function3<*, *, *>, fourth: Function1<*, *>) {
        this.kind = 3
        this.context = host
        this.scope = null
        this.arg2 = first
        this.arg3 = second
        this.arg4 = third
        this.arg5 = fourth
    }
    /**
     * The fragment goes into context and the subject into scope, followed by the session, streams,
     * subtitles and subtitle streams in arg2 to arg5.
     */
    constructor(fragment: MoviePlayerFragment, subject: MovieSubject, session: SelectedMovieSession, arStreams: ArrayList<*>, arSubtitles: ArrayList<*>, arSubtitlesStreams: List<*>) {
        this.kind = 4
        this.context = fragment
        this.scope = subject
        this.arg2 = session
        this.arg3 = arStreams
        this.arg4 = arSubtitles
        this.arg5 = arSubtitlesStreams
    }

    /**
     * Generic casts are unchecked, so a holder or list with the wrong element type passes here and
     * fails only where a value is used.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(launchScope: CoroutineScope) {
        when (this.kind) {
            0 -> {
                // The for loop suspends on the channel and ends only when the channel is closed,
                // so this branch lasts as long as the channel does.
                val ch = this.arg2 as Channel<*>
                val activityResultLauncher = this.arg3 as AnimationHolder
                val firstState = this.arg4 as MutableStateHolder<Boolean>
                val secondState = this.arg5 as MutableStateHolder<Boolean>
                for (item in ch) {
                    // tryReceive takes at most one more buffered element without suspending. With
                    // A and B queued, only B is launched. With A, B and C queued, B is launched
                    // and C is taken on the next pass.
                    val received = item
                    // only the most recent pending element is handled
                    val latest = ch.tryReceive().getOrNull()
                    var value = received
                    if (latest != null) {
                        value = latest
                    }
                    // A child coroutine handles each value, so the loop goes straight back to the
                    // channel.
                    launchScope.launch { AppCoroutines(value, activityResultLauncher, firstState, secondState, null, 1).run() }

                }
            }
            1 -> {
                val activity = this.arg2 as ChangePasswordActivity
                // The three Strings reach ChangePasswordContinuation in the order the first
                // constructor took them.
                val result = HomeFragment.safeApiCall(ChangePasswordContinuation(activity, this.arg3 as String, this.arg4 as String, this.arg5 as String, null))
                if (result.isSuccess) {
                    // The loading dialog is dismissed on both paths before any result dialog is
                    // built.
                    activity.loadingDialog.value.dismiss()
                    val response = result.getOrNull() as ApiResponse?
                    val dialog = DialogFactory.create(activity)
                    DialogExt.setTitle(dialog, "Success", 0, 6)
                    // The !! throws if a successful call carried a null body.
                    DialogExt.setMessage(dialog, response!!.msg, 0, 6)
                    DialogExt.setActionButton(dialog, "Go to Log In", R.drawable.btn_rounded_primary, -1, LoginRedirect(activity, 1))
                } else {
                    val e = result.exceptionOrNull()
                    activity.loadingDialog.value.dismiss()
                    // Failures split three ways. EMAIL_NOT_FOUND gets an inline dialog with the
                    // server message. Any other ApiException goes to ErrorDialogCoroutine with 2.
                    // Every other failure, including a null exception, goes there with 3.
                    if (e is ApiException) {
                        if (e.code == "EMAIL_NOT_FOUND") {
                            val dialog = DialogFactory.create(activity)
                            DialogExt.setTitle(dialog, "Sorry", 0, 6)
                            DialogExt.setMessage(dialog, e.errorMessage, 0, 6)
                            DialogExt.setCloseButton(dialog, "Close", DialogCallback(22), 6)
                        } else {
                            // The error dialog coroutine runs on the main dispatcher, whatever
                            // thread this coroutine is on.
                            withContext(Dispatchers.Main) { ErrorDialogCoroutine(activity, e, null, 2).run() }
                        }
                    } else {
                        withContext(Dispatchers.Main) { ErrorDialogCoroutine(activity, e, null, 3).run() }
                    }
                }
            }
            // The loading holder is set to true before the call. StateWatcher then gets that same
            // holder, and StateSetter gets firstState and secondState.
            2 -> {
                (this.arg4 as MutableStateHolder<Boolean>).value = true
                HomeFragment.loadStreamInfo((this.context as Context), this.scope as HomeViewModel2, (this.arg2 as String), StateSetter(this.arg5 as MutableStateHolder<Boolean>, this.arg3 as MutableStateHolder<Boolean>, 1), StateWatcher(this.arg4 as MutableStateHolder<Boolean>, 7))
            }
            3 -> {
                val host = this.context as ProgressHost
                // The progress task gets launchScope, a DialogProvider built from the same host,
                // and the four functions unchanged.
                BundleOf.runWithHost(host, ProgressTask(launchScope, DialogProvider(host), (this.arg2 as Function1<*, *>), (this.arg3 as Function1<*, *>), (this.arg4 as Function3<*, *, *>), (this.arg5 as Function1<*, *>), null))
            }
            else -> {
                val fragment = this.context as MoviePlayerFragment
                val ctx = fragment.requireContext()
                val subject = this.scope as MovieSubject
                val session = this.arg2 as SelectedMovieSession
                // The streams list is wrapped with 9 and the subtitles list with 10.
                val streamsRequest = ListRequest(9, this.arg3)
                // ScreenContentLambda below receives arSubtitles before arStreams, the reverse of
                // the ListRequest order.
                val subtitlesRequest = ListRequest(10, this.arg4)
                // This cast accepts null, but the later cast to a non-null List throws if
                // arSubtitlesStreams was null.
                val arg5 = this.arg5 as List<Subtitle2?>?
                AppUtils.loadMovieLinks(
                    ctx,
                    subject,
                    session,
                    streamsRequest, subtitlesRequest, ScreenContentLambda(fragment, subject, session, this.arg4 as ArrayList<*>, this.arg3 as ArrayList<*>,
                        arg5 as List<Subtitle2?>, 6)
                )
            }
        }
    }
}
