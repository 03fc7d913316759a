/*
 * Turns a msg_history element into a MsgHistoryExtension that holds id, state, change time and
 * version, tagged with the namespace it was read from. The companion registers a separate provider
 * instance for editing namespaces :0 and :2, and each instance remembers its own namespace. The
 * instance parse and the static parseExtension share one attribute reader, so code that holds a
 * parser outside ProviderManager gets the same result.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.editing.providers

import java.util.concurrent.TimeUnit
import net.evvotec.sip.data.datasource.xmpp.managers.editing.elements.MsgHistoryExtension
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.provider.ExtensionElementProvider
import org.jivesoftware.smack.provider.ProviderManager
import org.jivesoftware.smack.xml.XmlPullParser

/**
 * This namespace is copied into every extension the instance parses, so each result records which
 * editing namespace it came from.
 */
class MsgHistoryExtensionProvider(val namespace: String) :
    ExtensionElementProvider<MsgHistoryExtension>() {

    companion object {

        @JvmStatic
        fun initProviders() {
            registerProviders()
        }

        private fun registerProviders() {
            // Each namespace is checked and registered on its own, so an existing provider for one
            // namespace does not block registration of the other.
            if (ProviderManager.getExtensionProvider(
                    "msg_history",
                    "ips:xmpp:editing:0"
                ) == null
            ) {
                ProviderManager.addExtensionProvider(
                    "msg_history",
                    "ips:xmpp:editing:0",
                    MsgHistoryExtensionProvider("ips:xmpp:editing:0")
                )
            }
            if (ProviderManager.getExtensionProvider(
                    "msg_history",
                    "ips:xmpp:editing:2"
                ) == null
            ) {
                ProviderManager.addExtensionProvider(
                    "msg_history",
                    "ips:xmpp:editing:2",
                    MsgHistoryExtensionProvider("ips:xmpp:editing:2")
                )
            }
        }

        /**
         * initialDepth is ignored; the result depends only on the attributes of the current
         * element.
         */
        @JvmStatic
        fun parseExtension(
            parser: XmlPullParser,
            initialDepth: Int,
            namespace: String
        ): MsgHistoryExtension? {
            return parseElement(parser, namespace)
        }

        private fun parseElement(parser: XmlPullParser, namespace: String): MsgHistoryExtension? {
            // The try turns a non-numeric change_timestamp or version into a null result rather
            // than an exception escaping the parse.
            return try {
                var id: String? = null
                var state: String? = null
                var changeTimestamp: Long? = null
                var version: Int? = null

                for (i in 0 until parser.attributeCount) {
                    // If an attribute repeats, the last one wins. change_timestamp is read as
                    // microseconds and stored as milliseconds, with truncation: 1500000 becomes
                    // 1500, and 1999 becomes 1.
                    when (parser.getAttributeName(i)) {
                        "id" -> id = parser.getAttributeValue(i)
                        "state" -> state = parser.getAttributeValue(i)
                        "change_timestamp" -> changeTimestamp = TimeUnit.MICROSECONDS.toMillis(
                            parser.getAttributeValue(i).toLong()
                        )

                        "version" -> version = parser.getAttributeValue(i).toInt()
                    }
                }

                // All four attributes are required. A missing or blank id or state, or a missing
                // timestamp or version, gives null instead of a partial extension.
                if (
                    id.isNullOrBlank() ||
                    state.isNullOrBlank() ||
                    changeTimestamp == null ||
                    version == null
                ) {
                    null
                } else {
                    MsgHistoryExtension(
                        id,
                        state,
                        changeTimestamp,
                        version,
                        namespace
                    )
                }
            } catch (e: NumberFormatException) {
                null
            }
        }
    }

    override fun parse(
        parser: XmlPullParser,
        initialDepth: Int,
        environment: XmlEnvironment?
    ): MsgHistoryExtension? {
        return parseElement(parser, namespace)
    }

}
