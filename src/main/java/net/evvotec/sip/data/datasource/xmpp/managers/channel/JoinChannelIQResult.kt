/*
 * Result-type IQ carrying the reply to a join request, whose only data is the channel guid. EMPTY,
 * with guid "", is what the provider returns when parsing cannot finish.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.channel

import org.jivesoftware.smack.packet.IQ

data class JoinChannelIQResult(
    var guid: String
) : IQ(ELEMENT, NAMESPACE) {

    init {
        type = Type.result
    }

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml.rightAngleBracket()
        return xml
    }

    companion object {
        const val ELEMENT = "join"
        const val NAMESPACE = "ips:xmpp:channel:1"
        internal val EMPTY = JoinChannelIQResult("")
    }
}
