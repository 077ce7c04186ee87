package com.zenritec.app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi

/** The composer that decompiled Compose code calls by hand: androidx.compose.runtime.Composer. */
typealias UiComposer = Composer

/** Composer.shouldExecute(parametersChanged, flags) with the arguments in the order the app passes them. */
@OptIn(InternalComposeApi::class)
fun Composer.shouldExecute(flags: Int, parametersChanged: Boolean): Boolean = shouldExecute(parametersChanged, flags)
