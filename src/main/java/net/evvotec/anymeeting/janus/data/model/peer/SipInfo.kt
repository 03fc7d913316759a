/*
 * Holds the SIP user names for the main stream and the screen share, plus a SIP URI.
 */
package net.evvotec.anymeeting.janus.data.model.peer

class SipInfo(
    val sipUserName: String,
    val sipUserNameScreenShare: String,
    val sipUri: String
)
