/*
 * A result IQ whose ips_mam_result child, in ips:xmpp:mam:2, wraps one fin element followed by the
 * result extensions.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.archive.elements

import net.evvotec.sip.data.datasource.xmpp.managers.bunch.IPSMamFinIQ
import net.evvotec.sip.data.datasource.xmpp.managers.bunch.IPSMamResultExtension
import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.packet.XmlEnvironment

class IpsMam2IQResult(
    val fin: IPSMamFinIQ,
    val results: List<IPSMamResultExtension>
): IQ(ELEMENT, NAMESPACE) {
    companion object {
        const val ELEMENT = "ips_mam_result"
        const val NAMESPACE = "ips:xmpp:mam:2"
    }

    init {
        this.type = Type.result
    }

    override fun toXML(): CharSequence {
        return toXML(XmlEnvironment.EMPTY)
    }

    /**
     * Closes the child start tag, writes fin, then appends each result in list order. An empty
     * list leaves only fin, and a null builder is returned unchanged.
     */
    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder?): IQChildElementXmlStringBuilder? {
        if (xml != null) {
            xml.rightAngleBracket()

            fin.toXml(xml)

            for (result in results) {
                xml.append(result.toXML())
            }
        }

        return xml
    }
}
