/*
 * Serves as the content lambda of a LazyRow. Invoking it reads the current list from the State and
 * emits one VideoCard per video, each wired to the same click handler. Modes 0 and 1 emit every
 * item, and any other mode emits only the first eight.
 */
package com.zenritec.app.ui

import kotlin.collections.take
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.State

class SuggestionRowContent(
    public val items: State<List<Video>>,
    public val onItemClick: (Video) -> Unit,
    public val mode: Int
) : Function1<LazyListScope, Unit> {
  public override operator fun invoke(scope: LazyListScope) {
    // The list is read when the row content runs, not when this object is created, so later State
    // changes show up once the content is rebuilt.
    when (mode) {
      0 -> {
        scope.items(items.value) { video ->
          VideoCard(video = video, onClick = onItemClick)
        }
      }
      1 -> {
        scope.items(items.value) { video ->
          VideoCard(video = video, onClick = onItemClick)
        }
      }
      else -> {
        // Limit the row to the first eight items
        val list = items.value.take(8)
        // take(8) returns the whole list when it is shorter. For example, twelve videos give eight
        // cards, and five give five.
        scope.items(list) { video ->
          VideoCard(video = video, onClick = onItemClick)
        }
      }
    }
  }
}
