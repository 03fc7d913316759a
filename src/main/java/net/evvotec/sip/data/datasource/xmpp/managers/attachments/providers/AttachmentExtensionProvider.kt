/*
 * Parses an attachment extension element from an XMPP stanza into an AttachmentExtension, and
 * registers itself with Smack's ProviderManager through the static init. parse walks the events
 * below the element and captures the text of the name, size, url, width and height children. It
 * builds the result only when it reaches the closing attachment tag at the starting depth. Missing
 * required fields, a null parser or running past the element all produce null instead of an
 * exception.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.attachments.providers

import net.evvotec.sip.data.datasource.xmpp.managers.attachments.elements.AttachmentExtension
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.provider.ExtensionElementProvider
import org.jivesoftware.smack.provider.ProviderManager
import org.jivesoftware.smack.xml.XmlPullParser

class AttachmentExtensionProvider : ExtensionElementProvider<AttachmentExtension>() {

    override fun parse(
        parser: XmlPullParser?,
        initialDepth: Int,
        xmlEnvironment: XmlEnvironment?
    ): AttachmentExtension? {
        // Filled in as child elements are read; if a child repeats, the later value overwrites the
        // earlier one.
        var filesize: Long? = null
        var name: String? = null
        var url: String? = null
        var nodeName: String?
        var width: Int? = null
        var height: Int? = null

        StartElimination@ while (true) {
            // A null parser maps to depth -1, which is below any non-negative initialDepth, so the
            // loop exits and null is returned.
            if ((parser?.depth ?: -1) < initialDepth) {
                break
            }

            val eventType = parser?.next()

            if (eventType == XmlPullParser.Event.START_ELEMENT) {
                when (parser!!.name) {
                    FILE_FIELD_NAME -> {
                        name = parser.nextText()
                    }
                    FILE_FIELD_SIZE -> {
                        val fileSizeString = parser.nextText()
                        filesize = fileSizeString?.toLongOrNull()
                    }
                    FILE_FIELD_URL -> {
                        url = parser.nextText()
                    }
                    FILE_FIELD_WIDTH -> {
                        width =
                            parser.nextText()?.let { it.toIntOrNull() ?: it.toDoubleOrNull()?.toInt() }
                    }

                    FILE_FIELD_HEIGHT -> {
                        height =
                            parser.nextText()
                                ?.let { it.toIntOrNull() ?: it.toDoubleOrNull()?.toInt() }
                    }

                    else -> continue@StartElimination
                }
            } else if (eventType == XmlPullParser.Event.END_ELEMENT) {
                nodeName = parser?.name

                // Only the attachment end tag at the starting depth finishes parsing; the end tags
                // of the children sit one level deeper and are ignored.
                if (nodeName == NODE_NAME && parser?.depth == initialDepth) {
                    // have 'strict' parsing in case parsed file is incomplete
                    return if (name == null || filesize == null || url == null) null else {
                        AttachmentExtension(name, filesize, url, width, height)
                    }
                }
            } else continue
        }

        return null
    }

    companion object {
        private const val NODE_NAME = "attachment"
        private const val FILE_FIELD_NAME = "name"
        private const val FILE_FIELD_SIZE = "size"
        private const val FILE_FIELD_URL = "url"
        private const val FILE_FIELD_WIDTH = "width"
        private const val FILE_FIELD_HEIGHT = "height"

        @JvmStatic
        fun init() {
            ProviderManager.addExtensionProvider(
                NODE_NAME,
                "ips:xmpp:chat:attachment",
                AttachmentExtensionProvider()
            )
        }
    }
}
