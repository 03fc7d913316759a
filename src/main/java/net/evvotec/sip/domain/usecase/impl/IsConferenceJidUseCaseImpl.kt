/*
 * Decides whether a JID belongs to a conference. A stored conference domain, when present, is
 * checked as a suffix. Otherwise the parsed JID text is searched for "conference".
 */
package net.evvotec.sip.domain.usecase.impl

import net.evvotec.sip.data.datasource.storages.IIpsDomainStorage
import net.evvotec.sip.domain.usecase.IsConferenceJidUseCase
import org.jxmpp.jid.impl.JidCreate
import org.jxmpp.stringprep.XmppStringprepException

class IsConferenceJidUseCaseImpl(
    private val ipsDomainStorage: IIpsDomainStorage
) : IsConferenceJidUseCase {

    override fun isConferenceJid(jid: String): Boolean {
        // When a domain is stored, its suffix check alone decides the result and the parsing
        // fallback is never reached.
        ipsDomainStorage.getConferenceDomain()?.let { ipsDomain ->
            return jid.endsWith(ipsDomain)
        }

        return try {
            JidCreate.from(jid).toString().contains("conference")
        } catch (e: XmppStringprepException) {
            false
        }
    }
}
