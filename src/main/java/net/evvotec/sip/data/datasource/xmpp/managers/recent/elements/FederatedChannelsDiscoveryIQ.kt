/*
 * Builds a get-type IQ for federated channel discovery; its child element is written self-closed,
 * so the request carries nothing beyond its element name and namespace.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.recent.elements

import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.packet.XmlEnvironment

class FederatedChannelsDiscoveryIQ : IQ(ELEMENT, NAMESPACE) {

   companion object {
      const val ELEMENT = "federated_channels_discovery"
      const val NAMESPACE = "ips:xmpp:federation:3"
   }

   init {
      type = Type.get
   }

   override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
      xml.setEmptyElement()
      return xml
   }

   override fun toXML(): CharSequence = toXML(XmlEnvironment.EMPTY)
}
