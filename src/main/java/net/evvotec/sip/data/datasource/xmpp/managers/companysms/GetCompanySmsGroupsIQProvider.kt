/*
 * Parses a company_groups IQ reply into GetCompanySmsGroupsIQResult. parseGroupData reads each
 * company_group child up to its end tag, and the child becomes a CompanySmsGroupEntity.Group. The
 * loop then moves to the next sibling, and the closing company_groups tag returns the collected
 * list.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.companysms

import net.evvotec.sip.data.model.messaging.xmpp.CompanySmsGroupEntity
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.provider.IQProvider
import org.jivesoftware.smack.xml.XmlPullParser

class GetCompanySmsGroupsIQProvider : IQProvider<GetCompanySmsGroupsIQResult>() {

    override fun parse(parser: XmlPullParser?, depth: Int, environment: XmlEnvironment?): GetCompanySmsGroupsIQResult? {
        val groups = mutableListOf<CompanySmsGroupEntity.Group>()
        if (parser == null) {
            return null
        }
        // Depth is the company_groups element's depth. If the loop leaves that depth without
        // seeing the closing tag, null is returned and the collected groups are dropped.
        while (parser.depth >= depth) {
            when (parser.next()) {
                XmlPullParser.Event.END_ELEMENT -> {
                    if (parser.name == GetCompanySmsGroupsIQResult.ELEMENT) {
                        return GetCompanySmsGroupsIQResult(groups)
                    }
                }
                XmlPullParser.Event.START_ELEMENT -> {
                    if (parser.name == "company_group") {
                        // A missing name or phone becomes "" and a null member list becomes empty,
                        // so <company_group id="g1"/> yields Group("g1", "", "", [], []). A group
                        // without an id makes parseGroupData throw, which ends this method.
                        parseGroupData(
                            parser,
                            parser.depth
                        )?.let { groupData ->
                            groups.add(
                                CompanySmsGroupEntity.Group(
                                    groupData.jid,
                                    groupData.name ?: "",
                                    groupData.phone ?: "",
                                    groupData.memberJids ?: emptyList(),
                                    emptyList()
                                )
                            )
                        }
                    }
                }
                else -> Unit
            }
        }
        return null
    }
}
