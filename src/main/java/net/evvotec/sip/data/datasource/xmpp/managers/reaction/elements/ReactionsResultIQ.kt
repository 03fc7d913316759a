package net.evvotec.sip.data.datasource.xmpp.managers.reaction.elements

import androidx.compose.runtime.internal.StabilityInferred
import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.packet.XmlEnvironment

@StabilityInferred(parameters = 0)
class ReactionsResultIQ(
    val maxId: Long?,
    val operation: ReactionExtension.Operation,
    val reactions: List<ReactionExtension.Reaction>
) :
    IQ("reactions", "ips:xmpp:reactions:1") {
    override fun toXML(): CharSequence {
        return toXML(XmlEnvironment.EMPTY)
    }

    /**
     * Delegates to ReactionExtension.writeReactions, so this IQ's child content follows that
     * extension's layout. A null builder is returned without writing anything.
     */
    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder?): IQChildElementXmlStringBuilder? {
        if (xml != null) {
            ReactionExtension.writeReactions(maxId, operation, reactions, xml)
        }
        return xml
    }
}
