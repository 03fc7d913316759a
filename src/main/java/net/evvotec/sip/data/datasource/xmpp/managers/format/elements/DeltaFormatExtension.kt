package net.evvotec.sip.data.datasource.xmpp.managers.format.elements

import net.evvotec.sip.data.model.delta.DeltaOpDto
import net.evvotec.sip.data.model.delta.toOpTypeName
import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.util.XmlStringBuilder

class DeltaFormatExtension(
    val ops: List<DeltaOpDto>
) : ExtensionElement {
    override fun getElementName() = ELEMENT

    override fun getNamespace() = NAMESPACE

    override fun toXML(enclosingNamespace: XmlEnvironment?): CharSequence {
        // The builder opens the format start tag with its namespace, and type must be added before
        // rightAngleBracket closes that tag.
        val xml = XmlStringBuilder(this, null)
        xml.attribute(ATTR_TYPE, TYPE)
        xml.rightAngleBracket()
        // Each op becomes a child element named by its op type, with attribute values turned into
        // strings. Only Insert carries text, which is escaped; for example, a<b is written as
        // a&lt;b.
        ops.forEach {
            xml.halfOpenElement(it.toOpTypeName())
            it.attributes?.forEach { (key, value) ->
                xml.attribute(key, "$value")
            }
            xml.rightAngleBracket()
            (it as? DeltaOpDto.Insert)?.text?.let { text -> xml.escape(text) }
            xml.closeElement(it.toOpTypeName())
        }
        xml.closeElement(ELEMENT)
        return xml
    }

    companion object {
        const val ATTR_TYPE = "type"
        const val TYPE = "delta"
        const val ELEMENT = "format"
        const val NAMESPACE = "ips:xmpp:format:0"
    }
}
