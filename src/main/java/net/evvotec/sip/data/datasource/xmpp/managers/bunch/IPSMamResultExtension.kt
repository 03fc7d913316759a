/*
 * Holds one archived message with its archive id and delay stamp, and writes them back as a result
 * element in the ips:xmpp:mam:2 namespace, with the message first and the delay after it.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.bunch

import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.util.XmlStringBuilder
import org.jivesoftware.smackx.delay.packet.DelayInformation

data class IPSMamResultExtension(
    val id: String,
    val message: Message,
    val delayInformation: DelayInformation,
) : ExtensionElement {

    override fun getNamespace() = "ips:xmpp:mam:2"

    override fun getElementName() = ELEMENT

    /**
     * Writes the xmlns attribute itself, whatever the enclosing namespace is, so this string must
     * stay equal to the one getNamespace returns.
     */
    override fun toXML(enclosingNamespace: XmlEnvironment?): CharSequence {
        return XmlStringBuilder().halfOpenElement(elementName)
            .xmlnsAttribute("ips:xmpp:mam:2")
            .attribute("id", id)
            .rightAngleBracket()
            .append(message.toXML())
            .append(delayInformation.toXML())
            .closeElement(elementName)
    }

    companion object {
        const val ELEMENT = "result"
    }
}
