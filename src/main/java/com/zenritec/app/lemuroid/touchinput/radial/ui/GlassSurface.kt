package com.zenritec.app.lemuroid.touchinput.radial.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.ceil

/**
 * A box-hosted glass surface: a rounded, tinted panel drawn over an
 * optional blurred shadow, with the caller's content on top.
 *
 * The corner radius is clamped to half the smaller side, so the default
 * infinite radius yields a pill shape. The shadow bitmap is taken from
 * [ShadowCache] and is only drawn when both the shadow color's alpha and
 * the blur radius are positive.
 */
@Composable
fun GlassSurface(
    modifier: Modifier = Modifier,
    cornerRadius: Dp = Dp.Infinity,
    tint: Color = Color.White.copy(alpha = 0.15f),
    shadowColor: Color = Color.Black.copy(alpha = 0.30f),
    shadowBlur: Dp = 1.dp,
    content: @Composable BoxScope.() -> Unit = {},
) {
    Box(
        modifier = modifier.drawWithCache {
            val shadowBlurPx = shadowBlur.toPx()

            // Early-out for degenerate sizes: only the content is drawn.
            if (size.width <= 0f || size.height <= 0f) {
                return@drawWithCache onDrawWithContent { drawContent() }
            }

            val rectSize = Size(size.width, size.height)
            // An infinite radius converts to infinite pixels, so the half-side always wins; a
            // 200x80 px box gets a 40 px radius, giving a pill shape.
            val radiusPx = minOf(cornerRadius.toPx(), rectSize.minDimension / 2f)

            val hasShadow = shadowColor.alpha > 0f && shadowBlurPx > 0f
            // Margin around the box that the blurred shadow bleeds into.
            val shadowPadding = ceil(if (hasShadow) shadowBlurPx else 0f).toInt().coerceAtLeast(0)
            val shadowBitmap = if (hasShadow) {
                // Sizes are truncated to whole pixels and kept at least 1, so a 0.6 px side is
                // requested as 1 px rather than 0.
                ShadowCache.getOrCreate(
                    rectSize.width.toInt().coerceAtLeast(1),
                    rectSize.height.toInt().coerceAtLeast(1),
                    radiusPx,
                    shadowColor,
                    shadowBlurPx,
                    shadowPadding,
                )
            } else {
                null
            }

            // The shadow bitmap and radius are computed once per cache pass and reused on each
            // redraw until size or read state changes.
            onDrawWithContent {
                // Shadow first, so the glass surface paints over it.
                // drawContent() at the end leaves room for caller
                // content.
                if (shadowBitmap != null) {
                    drawImage(
                        image = shadowBitmap,
                        topLeft = -Offset(shadowPadding.toFloat(), shadowPadding.toFloat()),
                    )
                }

                drawRoundRect(
                    color = tint,
                    topLeft = Offset(0f, 0f),
                    size = rectSize,
                    cornerRadius = CornerRadius(radiusPx, radiusPx),
                )

                drawContent()
            }
        },
        contentAlignment = Alignment.Center,
        content = content,
    )
}
