package com.zenritec.app.ui

/** How a list adapter lays out its cards. */
enum class LayoutMode { GRID, LIST, ROW, FILMSTRIP, HORIZONTAL, VERTICAL }
