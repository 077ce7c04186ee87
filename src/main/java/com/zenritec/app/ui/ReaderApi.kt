package com.zenritec.app.ui

/** Marker annotation carried by CharReader; it declares no members. */
annotation class ReaderApi
