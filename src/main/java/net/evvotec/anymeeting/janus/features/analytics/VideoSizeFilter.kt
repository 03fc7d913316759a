/*
 * Filters a flow of video sizes, dropping any size whose width or height is zero, such as 640x0.
 */
package net.evvotec.anymeeting.janus.features.analytics

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter

import net.evvotec.anymeeting.janus.data.model.peer.VideoSize

internal fun Flow<VideoSize>.withNonEmptySize() =
    filter { videoSize ->
        videoSize.width != 0 && videoSize.height != 0
    }
