/*
 * Pairs a Path with the Paint used to draw it, as one drawing element.
 */
package net.evvotec.anymeeting.meeting.ui.features.pager.model

import android.graphics.Paint
import android.graphics.Path

data class Drawing(
    val paint: Paint,
    val path: Path
)
