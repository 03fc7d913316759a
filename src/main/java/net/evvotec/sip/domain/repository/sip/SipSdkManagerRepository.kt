/*
 * Gives access to the SIP manager and registers listeners for SIP events.
 */
package net.evvotec.sip.domain.repository.sip

import net.evvotec.sip.sip.ISipEventsListener
import net.evvotec.sip.sip.ISipManager

interface SipSdkManagerRepository {

    fun addEventsListener(listener: ISipEventsListener)

    fun getSipManagerImpl(): ISipManager
}
