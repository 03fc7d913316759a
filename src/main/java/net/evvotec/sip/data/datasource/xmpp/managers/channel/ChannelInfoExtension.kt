/*
 * Holds a channel's id with its optional name, description and privacy, as read from an "info"
 * element in the channel namespace. ChannelInfoExtensionProvider builds it.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.channel

import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.packet.XmlEnvironment

data class ChannelInfoExtension internal constructor(
    var guid: String,
    val name: String?,
    val description: String?,
    val privacy: String?
) : ExtensionElement {
    override fun getElementName() =
        ELEMENT

    override fun getNamespace() =
        NAMESPACE

    override fun toXML(enclosingNamespace: XmlEnvironment?): CharSequence = ""

    companion object {
        const val ELEMENT = "info"
        const val NAMESPACE = "ips:xmpp:channel:1"
        const val CHANNEL_PRIVACY_PUBLIC = "public"
        const val CHANNEL_PRIVACY_PRIVATE = "private"

        /**
         * Fallback value with an empty id and null fields, which the provider returns when it has
         * no parser or never meets the closing info tag.
         */
        internal val EMPTY = ChannelInfoExtension("", null, null, null)
    }
}
