/*
 * Builds a set-type query IQ in the ips:xmpp:mam:2 namespace that carries queryid and optional
 * node attributes, plus an optional data form that init checks and attaches.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.bunch

import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smackx.xdata.packet.DataForm

data class IPSMamQueryIQ(val queryId: String, val node: String?, val dataForm: DataForm?)
    : IQ(ELEMENT, "ips:xmpp:mam:2") {

    companion object {
        private const val ELEMENT = "query"
    }

    init {
        type = Type.set
        if (dataForm != null) {
            // A given form must have a hidden form type field whose first value equals this
            // namespace; otherwise construction throws IllegalArgumentException.
            if (dataForm.hiddenFormTypeField == null) {
                throw IllegalArgumentException("If a data form is given it must posses a hidden form type field")
            }
            val formFieldValue = dataForm.hiddenFormTypeField.values[0]
            if (formFieldValue != "ips:xmpp:mam:2") {
                throw IllegalArgumentException("Value of the hidden form type field must be 'ips:xmpp:mam:2'")
            }
            addExtension(dataForm)
        }
    }

    override fun toXML(): CharSequence {
        return toXML(XmlEnvironment.EMPTY)
    }

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        return xml.apply {
            optAttribute("queryid", queryId)
            // node is left out of the start tag when null. The form added by addExtension is
            // written by the IQ base class as a child.
            optAttribute("node", node)
            rightAngleBracket()
        }
    }
}
