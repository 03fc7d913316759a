/*
 * A video-disable reason for recording, which always passes a null video type.
 */
package net.evvotec.anymeeting.janus.data.model.errors

public class VideoDisabledByRecording protected constructor() : VideoDisableReason(null)
