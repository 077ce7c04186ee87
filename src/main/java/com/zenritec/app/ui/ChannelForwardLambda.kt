/*
 * Wraps the owner's channel in a ChannelReceiver and returns receiveFirst's result inside
 * coroutineScope.
 */
package com.zenritec.app.ui

import kotlinx.coroutines.coroutineScope

internal class ChannelForwardLambda(private val owner: LayoutEngine) {

    internal suspend fun invoke(): Any? = coroutineScope { with(ChannelReceiver(owner.channel)) { receiveFirst() } }
}
