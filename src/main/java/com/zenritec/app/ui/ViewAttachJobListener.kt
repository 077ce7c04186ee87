/*
 * Keeps one request disposable per view and reacts to attach and detach. Attaching re-enqueues the
 * bound request and marks the listener, so the next main-thread bind reuses the existing
 * disposable. Detaching cancels the request job and removes its lifecycle observers.
 */
package com.zenritec.app.ui

import android.os.Looper
import android.view.View
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job

class ViewAttachJobListener(val view: View) : View.OnAttachStateChangeListener {
    var _view: ViewRequestDisposable? = null
    var _job: Job? = null
    var _binding: ViewRequestDelegate? = null
    var isAttached: Boolean = false

    /** Reuses the current disposable on a re-attach on the main thread, else replaces it. */
    @Synchronized
    fun bind(deferred: Deferred<*>): ViewRequestDisposable {
        val current = _view
        if (current != null && Looper.myLooper() == Looper.getMainLooper() && isAttached) {
            // Cleared so only the first bind after an attach reuses the disposable; later binds
            // create a new one.
            isAttached = false
            current.job = deferred
            return current
        }
        _job?.cancel()
        _job = null
        val created = ViewRequestDisposable(view, deferred)
        _view = created
        return created
    }

    override fun onViewAttachedToWindow(view: View) {
        // With no delegate bound, attaching does nothing and leaves isAttached unchanged.
        val binding = _binding ?: return
        isAttached = true
        binding.loader.enqueue(binding.request)
    }

    override fun onViewDetachedFromWindow(view: View) {
        val binding = _binding
        if (binding != null) {
            val lifecycle = binding.lifecycle
            binding.job.cancel()
            val target = binding.target
            if (target is LifecycleWatcher) {
                lifecycle.removeObserver(target)
            }
            lifecycle.removeObserver(binding)
        }
    }
}
