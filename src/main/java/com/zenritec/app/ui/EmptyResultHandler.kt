/*
 * A result handler that declines every holder and throws if asked for a result.
 */
package com.zenritec.app.ui

public object EmptyResultHandler : ResultHandler() {
    override fun getResult(holder: ActionHolder): Any? {
        throw IllegalStateException("")
    }

    public override fun canHandle(holder: ActionHolder): Boolean = false
}
