/*
 * Enables the grid and active-talker managers for a video mode, and clears both id lists when the
 * mode shows no video.
 */
package net.evvotec.anymeeting.janus.features.media.video

import net.evvotec.anymeeting.janus.data.model.pager.VideoMode

internal fun VideoInManager.applyVideoModeState(mode: VideoMode, isVideoPublished: Boolean) {
    gridVideoManager.isEnabled = mode == VideoMode.GRID
    val isTalking = when {
        mode == VideoMode.ACTIVE_TALKER -> true
        // ACTIVE_TALKER already matched above, so this branch only adds GRID while video is
        // published.
        isVideoPublished && (mode == VideoMode.GRID || mode == VideoMode.ACTIVE_TALKER) -> true
        else -> false
    }
    activeTalkerVideoManager.isEnabled = isTalking
    val isEmpty = mode == VideoMode.NO_VIDEO || mode == VideoMode.DRIVING
    if (isEmpty) {
        gridAttendeeIds.value = emptyList()
        activeTalkerIds.value = emptyList()
    }
}
