/*
 * Smack extension element that holds an attachment's file data and writes it out as child
 * elements.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.attachments.elements

import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.util.XmlStringBuilder

/**
 * The "attachment" element of "ips:xmpp:chat:attachment", read by AttachmentExtensionProvider:
 * the uploaded file's name, size and url, and for images their width and height.
 */
data class AttachmentExtension(
    val fileName: String,
    val size: Long,
    val url: String,
    val width: Int?,
    val height: Int?
) : ExtensionElement {

    override fun getNamespace(): String = NAMESPACE

    override fun getElementName(): String = ELEMENT

    override fun toXML(enclosingNamespace: XmlEnvironment?): CharSequence {
        val xml = XmlStringBuilder(this, enclosingNamespace)
        // Closes the opening tag so the child elements can follow.
        xml.rightAngleBracket()
        xml.element("name", fileName)
        xml.element("size", size.toString())
        xml.element("url", url)
        // Width and height are written only when set; a file with both null gives just name, size
        // and url.
        width?.let { xml.element("width", it.toString()) }
        height?.let { xml.element("height", it.toString()) }
        xml.closeElement(this)
        return xml
    }

    companion object {
        const val ELEMENT = "attachment"
        const val NAMESPACE = "ips:xmpp:chat:attachment"
    }
}
