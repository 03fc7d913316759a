/*
 * Carries the screen-capture Intent together with the requirePrimary flag that IScreenShareData
 * asks for.
 */
package net.evvotec.anymeeting.janus.data.datasource.android.webrtc.capture.models

import android.content.Intent

import net.evvotec.anymeeting.janus.data.datasource.webrtc.IScreenShareData

data class MediaProjectionData(
    val data: Intent,
    override val requirePrimary: Boolean
) : IScreenShareData
