/*
 * Passes a caller-built Intent through unchanged as the launch intent, and wraps the returned
 * result code and data Intent in an IntentResult.
 */
package com.zenritec.app.ui

import android.content.Context
import android.content.Intent

class IntentInputContract : ResultContract<Intent, IntentResult>() {

    override fun createIntent(context: Context, input: Intent): Intent {
        return input
    }

    override fun parseResult(resultCode: Int, intent: Intent?): IntentResult {
        return IntentResult(resultCode, intent)
    }

    companion object
}
