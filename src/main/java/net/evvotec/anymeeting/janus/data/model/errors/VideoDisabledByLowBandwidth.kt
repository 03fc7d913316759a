/*
 * A video-disable reason for low bandwidth, passing the optional video type up.
 */
package net.evvotec.anymeeting.janus.data.model.errors

public class VideoDisabledByLowBandwidth(
    videoType: VideoDisableReason.VideoType?
) : VideoDisableReason(videoType)
