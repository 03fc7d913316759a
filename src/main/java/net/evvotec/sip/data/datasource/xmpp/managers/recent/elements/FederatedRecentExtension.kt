/*
 * Wraps an optional RecentRequestIQResult so that its recent_response body can travel as a message
 * extension. Serialization opens this extension's element through the Smack IQ child builder, lets
 * the result's print method write the body, and then closes the element. from() pulls the
 * extension back out of a received stanza.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.recent.elements

import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.packet.Stanza
import org.jivesoftware.smack.packet.XmlEnvironment

class FederatedRecentExtension(
   val recentRequestIQResult: RecentRequestIQResult?
) : ExtensionElement {

   override fun getElementName(): String {
      return "recent_response"
   }

   override fun getNamespace(): String {
      return "ips:xmpp:recent:3"
   }

   override fun toXML(): CharSequence = toXML(XmlEnvironment.EMPTY)

   override fun toXML(environment: XmlEnvironment?): CharSequence {
      // Without a wrapped result, the extension serializes to an empty string.
      return recentRequestIQResult?.run {
         IQ.IQChildElementXmlStringBuilder(this@FederatedRecentExtension, XmlEnvironment.EMPTY)
            .let { print(it) }
            .let {
               it.closeElement(this@FederatedRecentExtension.elementName)
               it.toString()
            }
      } ?: ""
   }

   companion object {

      @JvmStatic
      fun from(message: Stanza): FederatedRecentExtension? {
         return try {
            // A non-message stanza, a missing extension, an extension of another type and any
            // thrown exception all yield null.
            message.takeIf { it is Message }?.getExtension("recent_response", "ips:xmpp:recent:3") as? FederatedRecentExtension
         } catch (e: Exception) {
            null
         }
      }
   }
}
