package com.zenritec.app.ui

/** How a list of items is laid out (live TV channels, games, movies). */
enum class LayoutMode { GRID, LIST, ROW, FILMSTRIP, HORIZONTAL, VERTICAL }

/** The orientation of a category list. */
typealias ListOrientation = LayoutMode

/** The layout of a channel list. */
typealias ChannelDisplayMode = LayoutMode
