/*
 * Holds a single MeetingStateObserver, created with the listener and exposed as a read-only
 * property.
 */
package net.evvotec.sip.utils.meeting

import net.evvotec.anymeeting.meeting.api.MeetingStateObserver

class MeetingStateListener {

    val stateObserver = MeetingStateObserver()
}
