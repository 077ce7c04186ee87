package com.zenritec.app.ui

import android.view.View
import com.zenritec.app.models.GamePlatformResponse

/** Click on a list card, chosen by [kind]. Kind 1: a platform card hands its item and position to the adapter's onItemClick. */
class ItemClickListener2(
    private val adapter: Any,
    private val item: Any?,
    private val position: Int,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            1 -> (adapter as GamePlatformAdapter).onItemClick(item as GamePlatformResponse, position)
        }
    }
}
