/*
 * Manager bound to one XMPP connection that sends presence requests, built through its companion
 * factory. getPsnNote sends a GetPsnIQ for a jid and returns the note field of the reply.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.presence

import net.evvotec.sip.data.datasource.xmpp.managers.XmppManagerBase
import net.evvotec.sip.data.datasource.xmpp.managers.XmppManagersFactory
import net.evvotec.sip.data.datasource.xmpp.managers.presence.elements.GetPsnIQ
import net.evvotec.sip.data.datasource.xmpp.managers.presence.elements.GetPsnIQResult
import org.jivesoftware.smack.XMPPConnection

class PresenceCommandsManager(connection: XMPPConnection) : XmppManagerBase(connection) {
    companion object {
        val factory: XmppManagersFactory<PresenceCommandsManager> =
            object : XmppManagersFactory<PresenceCommandsManager>() {
                override fun createManager(connection: XMPPConnection): XmppManagerBase {
                    return PresenceCommandsManager(connection)
                }
            }
    }

    fun getPsnNote(jid: String): String {
        // The cast assumes the reply is a GetPsnIQResult; any other reply type throws
        // ClassCastException.
        val response = sendIqRequest(GetPsnIQ(jid)) as GetPsnIQResult
        return response.note
    }
}
