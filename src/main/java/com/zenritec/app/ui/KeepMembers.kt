package com.zenritec.app.ui

/** Marker annotation asking that the members of what it marks be kept (no members). */
annotation class KeepMembers
