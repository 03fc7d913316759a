/*
 * Maps a Session to an integer state, and a possibly null Session to a Call.
 */
package net.evvotec.sip.domain.model.sip

import net.evvotec.sip.sip.Call
import net.evvotec.sip.sip.Session

interface SipSessionMapper {
    fun mapSessionState(session: Session): Int
    fun mapCall(session: Session?): Call
}
