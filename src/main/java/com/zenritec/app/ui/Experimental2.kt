package com.zenritec.app.ui

/** Marker annotation carried by methods of CutoutMode and DrawableInsets; it declares no members. */
annotation class Experimental2
