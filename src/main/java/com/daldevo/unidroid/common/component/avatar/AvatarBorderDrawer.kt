package com.daldevo.unidroid.common.component.avatar

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

/**
 * Draws the avatar content and, when an indicator is set, a circle of
 * [AvatarMetadata.cutRadius] centered near its bottom-end corner.
 *
 * @param metadata [AvatarMetadata] which contains important information for drawing.
 */
internal class AvatarBorderDrawer(
    private val metadata: AvatarMetadata,
) : (ContentDrawScope) -> Unit {

    override fun invoke(scope: ContentDrawScope) {
        // Content must be drawn first, because the SrcOut circle clears whatever lies beneath it.
        scope.drawContent()

        metadata.indicatorRes?.let {
            val cutRadius = scope.run { metadata.cutRadius.toPx() }
            // Keeps the circle touching the right and bottom edges. For example, a 40 px box with
            // an 8 px radius gives a center at (32, 32).
            val offset = Offset(
                x = scope.size.width - cutRadius,
                y = scope.size.height - cutRadius,
            )
            scope.drawCircle(
                color = Color.Transparent,
                radius = cutRadius,
                center = offset,
                blendMode = BlendMode.SrcOut,
            )
        }
    }
}
