/*
 * Lambda with two modes chosen by constructor. Mode 0 registers a ListObserver on a CallbackHost
 * inside a disposable effect. Mode 1 writes primary and secondary accessibility actions, plus a
 * disabled marker, into a semantics scope.
 */
package com.zenritec.app.ui

import kotlin.jvm.internal.Lambda

final class ListenerEffectLambda : Lambda<Any?>, Function1<Any?, Any?> {

    final val mode: Int
    final val enabled: Boolean
    final val owner: Any?
    final val secondary: Any?

    constructor(host: CallbackHost, list: List<*>, enabled: Boolean) : super(1) {
        this.mode = 0
        this.enabled = enabled
        this.owner = host
        this.secondary = list
    }

    constructor(function0: Function0<*>, function02: Function0<*>, enabled: Boolean) : super(1) {
        this.mode = 1
        this.enabled = enabled
        this.owner = function0
        this.secondary = function02
    }

    override fun invoke(p1: Any?): Any? {

        return when (this.mode) {
            0 -> {
                val scope = p1 as DisposableEffectScope
                val list = this.secondary as List<*>
                val host = this.owner as CallbackHost
                // The observer is added to host.listeners before the ResumeCallback carrying the
                // host and that same observer is returned as the effect's result.
                val observer = ListObserver(host, list, this.enabled)
                host.listeners.add(observer)
                ResumeCallback(5, host, observer)
            }

            else -> {
                val scope = p1 as SemanticsScope
                // ActionWrapper tags 1 and 2 wrap owner and secondary, so owner becomes the
                // primary action and secondary the secondary one.
                val action: ActionWrapper = ActionWrapper(1, this.owner as Function0<*>)
                var accessibilityAction = AccessibilityAction(null, action)
                scope.set(SemanticsActionKeys.primaryAction, accessibilityAction)
                accessibilityAction = AccessibilityAction(null, ActionWrapper(2, this.secondary as Function0<*>))
                scope.set(SemanticsActionKeys.secondaryAction, accessibilityAction)
                // The disabled marker is set only when enabled is false; an enabled lambda leaves
                // it absent.
                if (!this.enabled) {
                    scope.set(SettingsStore.disabled, Unit)
                }
                Unit
            }

        }

    }


}
