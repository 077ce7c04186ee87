package com.zenritec.app.ui

/** Marker annotation carried by AspectRatioSink, ContextualFlowLayout, ContextualFlowLayout2, PageLoader; it declares no members. */
annotation class Experimental
