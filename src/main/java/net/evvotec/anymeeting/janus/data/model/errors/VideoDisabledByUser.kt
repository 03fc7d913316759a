/*
 * A video-disable reason caused by a user, keeping the optional attendant involved.
 */
package net.evvotec.anymeeting.janus.data.model.errors

import net.evvotec.anymeeting.janus.data.model.attendee.Attendant

public class VideoDisabledByUser(
    videoType: VideoDisableReason.VideoType?,
    public val attendant: Attendant?
) : VideoDisableReason(videoType)
