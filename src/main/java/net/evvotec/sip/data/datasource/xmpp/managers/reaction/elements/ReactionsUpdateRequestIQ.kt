/*
 * Builds the get IQ, addressed to the chat, that asks for reaction updates.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.reaction.elements

import androidx.compose.runtime.internal.StabilityInferred
import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jxmpp.jid.Jid

@StabilityInferred(parameters = 0)
internal class ReactionsUpdateRequestIQ(
    private val chatJid: Jid,
    private val reactionsTag: Long,
    private val limit: Long
) :
    IQ("reactions", "ips:xmpp:reactions:1") {

    init {
        type = Type.get
        to = chatJid
    }

    override fun toXML(): CharSequence {
        return toXML(XmlEnvironment.EMPTY)
    }

    /**
     * Writes only attributes and no children. For example, tag 42 with limit 0 gives
     * operation='search_updates' max_id='42' limit='0'. A null builder is returned unchanged.
     */
    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder?): IQChildElementXmlStringBuilder? {
        xml?.attribute("operation", "search_updates")
        xml?.attribute("max_id", reactionsTag.toString())
        xml?.attribute("limit", limit.toString())
        xml?.rightAngleBracket()
        return xml
    }
}
