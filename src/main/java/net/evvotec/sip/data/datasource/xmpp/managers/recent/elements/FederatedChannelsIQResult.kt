/*
 * Serializes a result-type IQ that lists room JIDs, writing one federated_room child per entry in
 * the collection's iteration order.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.recent.elements

import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.packet.XmlEnvironment

class FederatedChannelsIQResult(
   val jids: Collection<String>
) : IQ(ELEMENT, "ips:xmpp:federation:3") {

   companion object {
      /**
       * Shared instance with no JIDs; it serializes as an open and close federated_recents pair
       * with nothing between them.
       */
      @JvmField
      val EMPTY = FederatedChannelsIQResult(emptyList())

      const val ELEMENT = "federated_recents"
      const val FEDERATED_ROOM_TAG = "federated_room"
   }

   init {
      type = Type.result
   }

   override fun getIQChildElementBuilder(
      xml: IQChildElementXmlStringBuilder
   ): IQChildElementXmlStringBuilder {
      xml.rightAngleBracket()
      if (jids.isNotEmpty()) {
         jids.forEach { xml.element(FEDERATED_ROOM_TAG, it) }
      }
      return xml
   }

   override fun toXML(): CharSequence = toXML(XmlEnvironment.EMPTY)
}
