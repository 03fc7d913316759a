/*
 * Decides whether a JID string belongs to SMS. It prefers a stored SMS domain and falls back to a
 * text check on the parsed JID.
 */
package net.evvotec.sip.domain.usecase.impl

import net.evvotec.sip.data.datasource.storages.IIpsDomainStorage
import net.evvotec.sip.domain.usecase.IsSmsJidUseCase
import org.jxmpp.jid.impl.JidCreate
import org.jxmpp.stringprep.XmppStringprepException

class IsSmsJidUseCaseImpl(
    private val ipsDomainStorage: IIpsDomainStorage
) : IsSmsJidUseCase {

    override fun isSmsJid(jid: String): Boolean {
        val domainSource = ipsDomainStorage.getSmsDomain()
        return if (domainSource != null) {
            // This is a plain suffix test on the raw string, not a comparison of parsed domains.
            jid.endsWith(domainSource)
        } else {
            // Without a stored domain, look for "sms" in the parsed JID
            try {
                JidCreate.from(jid).toString().contains("sms")
            } catch (e: XmppStringprepException) {
                // A JID that fails stringprep parsing is treated as not SMS.
                false
            }
        }
    }
}
