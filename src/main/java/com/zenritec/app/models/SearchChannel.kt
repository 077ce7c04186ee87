/*
 * Pairs one CategoryTV with a list of ChannelByCategory entries.
 */
package com.zenritec.app.models

import com.zenritec.app.ui.Marker7

@Marker7
data class SearchChannel(
    val category: CategoryTV,
    val channel: List<ChannelByCategory>
)
