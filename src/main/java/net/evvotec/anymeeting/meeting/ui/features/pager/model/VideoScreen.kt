/*
 * Identifies a video screen by its type, with an optional page, screen id and video mode that all
 * default to null.
 */
package net.evvotec.anymeeting.meeting.ui.features.pager.model

import net.evvotec.anymeeting.meeting.domain.model.video.VideoMode

data class VideoScreen(
    val screen: MeetingScreenType,
    val page: Int? = null,
    val screenId: Long? = null,
    val videoMode: VideoMode? = null
)
