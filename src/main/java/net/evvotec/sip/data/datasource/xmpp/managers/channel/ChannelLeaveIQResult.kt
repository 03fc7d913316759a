/*
 * Represents the server's result reply to a leave request as an IQ of type result under the
 * <leave> element in the channel namespace.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.channel

import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.packet.XmlEnvironment

/*** Payload Example:
 * Request:
 *   <iq type='set' to='...'>
 *       <leave xmlns='ips:xmpp:channel:1' channel='FjSS8JAb6sOQNYLS'/>
 *   </iq>
 */
data class ChannelLeaveIQResult(var guid: String) : IQ(ELEMENT, NAMESPACE) {

    init {
        type = Type.result
    }

    override fun toXML(): CharSequence {
        return toXML(XmlEnvironment.EMPTY)
    }

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml.rightAngleBracket()
        return xml
    }

    companion object {
        const val ELEMENT = "leave"
        const val NAMESPACE = "ips:xmpp:channel:1"

        /**
         * Returned by the provider when it gets no parser or leaves the element before reaching
         * the end tag.
         */
        val EMPTY = ChannelLeaveIQResult(guid = "")
    }
}
