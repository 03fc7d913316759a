/*
 * A video-disable reason caused by a video mode, keeping that non-null mode.
 */
package net.evvotec.anymeeting.janus.data.model.errors

import net.evvotec.anymeeting.janus.data.model.pager.VideoMode

public class VideoDisabledByVideoMode(
    videoType: VideoDisableReason.VideoType?,
    public val mode: VideoMode
) : VideoDisableReason(videoType)
