/*
 * Immutable state of one video tile, used as the items of the lists the video mediators emit;
 * data-class equality compares every field.
 */
package net.evvotec.anymeeting.meeting.ui.features.video.model

import android.util.Size
import net.evvotec.anymeeting.janus.data.datasource.android.webrtc.capture.models.VideoProxy

data class VideoData(
	val id: Long,
	val attendeeName: String,
	val avatarUrl: String,
	val isOutgoing: Boolean,
	val videoSync: VideoProxy?,
	val isConnected: Boolean,
	val isFeedSwitching: Boolean,
	val frameSize: Size?,
	val isFrontFacing: Boolean?,
)
