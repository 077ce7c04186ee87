/*
 * Shows a full-screen carousel of banner items on a TV screen. BannerList passes each carousel
 * index to BannerItemView and cross-fades between slides over one second in both directions. It
 * keeps whether the carousel has focus in remembered state and uses that to pick the border.
 * BannerItemView paints a blurred image, two darkening gradients and a bottom-left text block.
 * Missing subject data gives an empty title and hides the rating badge and the genre line.
 */
package com.zenritec.app.ui

import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Carousel
import androidx.tv.material3.ExperimentalTvMaterial3Api
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import com.zenritec.plugin.api.BannerItem

/**
 * Draws one slide. Children of the Box paint in declaration order, so the image sits under both
 * gradients and the text column sits on top.
 */
@Composable
fun BannerItemView(
    item: BannerItem,
) {
    // The vertical overlay runs from 90% black at the top to 50% at 45% of the height, and is
    // fully transparent from 75% down.
    Box(modifier = Modifier.fillMaxSize()) {
        // Background image
        BlurredBackground(
            imageUrl = item.image.url,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
        )

        // Gradient overlays
        Box(
            modifier = Modifier.fillMaxSize().background(
                Brush.verticalGradient(
                    0f to Color.Black.copy(alpha = 0.9f),
                    0.45f to Color.Black.copy(alpha = 0.5f),
                    0.75f to Color.Transparent,
                )
            )
        )
        // startX is in pixels, so this fade starts almost at the left edge and reaches 85% black
        // at the right edge, where the default end resolves to the full width.
        Box(
            modifier = Modifier.fillMaxSize().background(
                Brush.horizontalGradient(
                    listOf(
                        Color.Transparent,
                        Color.Black.copy(alpha = 0.85f),
                    ),
                    startX = 0.4f
                )
            )
        )

        // The 700dp cap stops long titles and genre lists from spreading across the whole banner.
        Column(
            modifier = Modifier.align(Alignment.BottomStart)
                .padding(start = 40.dp, end = 40.dp, bottom = 28.dp)
                .widthIn(max = 700.dp),
        ) {
            // A null subject or title gives an empty string, so the layout stays the same without
            // a title.
            Text(
                text = item.subject?.title ?: "",
                style = MaterialTheme.typography.titleLarge,
                fontWeight = FontWeight.Bold,
                color = Color.White,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
            Spacer(modifier = Modifier.height(8.dp))
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                val imdbRating = item.subject?.imdbRatingValue
                // Exact string comparison: "0" hides the badge, but a value such as "0.0" still
                // shows it.
                if (!imdbRating.isNullOrBlank() && imdbRating != "0") {
                    Box(
                        modifier = Modifier.background(
                            color = Color(0xFFE50914),
                            shape = RoundedCornerShape(4.dp)
                        ).padding(horizontal = 6.dp, vertical = 2.dp),
                    ) {
                        Text(
                            text = "★ $imdbRating",
                            color = Color.White,
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                    }
                    // This spacer sits inside the rating branch, so the genre text starts flush
                    // left when there is no badge.
                    Spacer(modifier = Modifier.width(10.dp))
                }
                // Every comma becomes a bullet, so "Action,Drama" reads "Action • Drama". Spaces
                // already around the commas are kept.
                val imdbGenre = item.subject?.genre?.replace(",", " • ")
                if (!imdbGenre.isNullOrBlank()) {
                    Text(
                        text = imdbGenre,
                        style = MaterialTheme.typography.labelLarge,
                        color = Color(0xCCFFFFFF),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
            }
        }
    }
}

@OptIn(ExperimentalTvMaterial3Api::class)
@Composable
fun BannerList(bannerItems: List<BannerItem>) {
    // True only while the Carousel node itself is focused. It goes back to false as soon as focus
    // leaves it.
    var expanded by remember { mutableStateOf(false) }
    // Slide content is looked up by index in bannerItems, and the count comes from the same list's
    // size.
    Carousel(
        itemCount = bannerItems.size,
        modifier = Modifier.fillMaxSize()
            .run {
                // Both borders use the same 16dp rounded shape as the clip below, so the outline
                // follows the clipped corners.
                if (expanded) {
                    border(
                        2.5.dp,
                        Color.White,
                        shape = RoundedCornerShape(16.dp)
                    )
                } else {
                    border(
                        1.dp,
                        Color.White.copy(alpha = 0.2f),
                        shape = RoundedCornerShape(16.dp)
                    )
                }
            }.clip(RoundedCornerShape(16.dp))
            .onFocusChanged { expanded = it.isFocused },
        contentTransformStartToEnd = fadeIn(tween(1000)) togetherWith fadeOut(tween(1000)),
        contentTransformEndToStart = fadeIn(tween(1000)) togetherWith fadeOut(tween(1000)),
    ) { index ->
        BannerItemView(bannerItems[index])
    }
}
