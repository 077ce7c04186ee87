package com.zenritec.app.ui

/** The orientation of a category list (live TV). */
typealias ListOrientation = LayoutMode

/** The layout of a channel list (live TV). */
typealias ChannelDisplayMode = LayoutMode
