/*
 * Models a result IQ whose psn_result child element carries one note text.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.presence.elements

import org.jivesoftware.smack.packet.IQ

class GetPsnIQResult(val note: String) : IQ(ELEMENT, "ips:xmpp:psn") {
    init {
        type = Type.result
    }

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder?): IQChildElementXmlStringBuilder? {
        // With a null builder, nothing is written and null is returned unchanged.
        xml?.run {
            rightAngleBracket()
            element("note", note)
        }
        return xml
    }

    companion object {
        const val ELEMENT = "psn_result"
    }
}
