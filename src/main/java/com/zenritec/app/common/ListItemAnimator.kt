package com.zenritec.app.common

import androidx.recyclerview.widget.DefaultItemAnimator

/** The item animator of the live TV lists: short add/remove/change animations. */
class ListItemAnimator : DefaultItemAnimator() {
    init {
        addDuration = 120
        removeDuration = 120
        changeDuration = 0
        supportsChangeAnimations = false
    }
}
