/*
 * Builds a get-type federated_recents IQ that lists room JIDs, writing one federated_room element
 * per entry.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.recent.elements

import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.packet.XmlEnvironment

class FederatedRecentIQ(
   private val jids: Collection<String>
) : IQ(ELEMENT, "ips:xmpp:federation:3") {

   companion object {
      private const val ELEMENT = "federated_recents"
      private const val TAG_FEDERATED_ROOM = "federated_room"
   }

   init {
      type = Type.get
   }

   override fun getIQChildElementBuilder(
      xml: IQChildElementXmlStringBuilder
   ): IQChildElementXmlStringBuilder = xml.apply {
      // Closes the opening tag before the children; an empty collection leaves an open and close
      // pair with nothing inside.
      rightAngleBracket()

      jids.forEach { jid ->
         element(TAG_FEDERATED_ROOM, jid)
      }
   }

   override fun toXML(): CharSequence = toXML(XmlEnvironment.EMPTY)
}
