/*
 * Builds the get IQ, addressed to the chat, that asks for the authors of reactions on one message.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.reaction.elements

import androidx.compose.runtime.internal.StabilityInferred
import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jxmpp.jid.Jid

@StabilityInferred(parameters = 0)
internal class ReactionsAuthorsRequestIQ(
    private val chatJid: Jid,
    private val messageId: String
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
     * Writes operation='get' on the reactions element, then an empty child such as
     * <message_reaction message_id='m1'/>. A null builder is returned unchanged.
     */
    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder?): IQChildElementXmlStringBuilder? {
        xml?.attribute("operation", "get")
        xml?.rightAngleBracket()

        xml?.halfOpenElement("message_reaction")
        xml?.attribute("message_id", messageId)
        xml?.closeEmptyElement()
        return xml
    }
}
