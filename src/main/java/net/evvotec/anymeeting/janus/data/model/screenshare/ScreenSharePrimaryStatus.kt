package net.evvotec.anymeeting.janus.data.model.screenshare

import net.evvotec.anymeeting.janus.data.datasource.webrtc.IScreenShareData

// Screen share with a flag telling whether it is the primary one
data class ScreenSharePrimaryStatus(
    val screenShareData: IScreenShareData,
    val isPrimary: Boolean
)
