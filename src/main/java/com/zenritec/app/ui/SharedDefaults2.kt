package com.zenritec.app.ui

/**
 * Exposes one process-wide instance of BaseOptions that adds no members of its own.
 */
object SharedDefaults2 : BaseOptions()
