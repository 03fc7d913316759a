/*
 * Carries an attendee's SIP name, server name, user agent and optional id.
 */
package net.evvotec.sip.data.model.quality.fireflow

class FireFlowAttendeeInfo(
    val id: String?,
    val sipName: String,
    val serverName: String,
    val userAgent: String
)
