/*
 * Bundles a URL, meeting code, host and presenter flags and attendant login details in read-only
 * fields.
 */
package net.evvotec.anymeeting.janus.data.model.settings

import net.evvotec.anymeeting.janus.data.model.node.message.meeting.AttendantLoginInfo

data class NodeConnectionInfo(
    val url: String,
    val meetingCode: String,
    val isHost: Boolean,
    val isPresenter: Boolean,
    val attendantLoginInfo: AttendantLoginInfo
)
