/*
 * Reads one company_group element, whose start tag the parser is on, into CompanySmsGroupData. The
 * id, name and company_number attributes come from the start tag, and each member child adds its
 * text as a member JID. Callers then go on parsing after the group's end tag.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.companysms

import org.jivesoftware.smack.xml.XmlPullParser

fun parseGroupData(parser: XmlPullParser, depth: Int): CompanySmsGroupData? {
    val id = parser.getAttributeValue("", "id")
    val name = parser.getAttributeValue("", "name")
    val phone = parser.getAttributeValue("", "company_number")
    val memberJids = mutableListOf<String>()
    // Depth is the company_group's own depth. A missing id attribute makes id!! throw. Null comes
    // back only if the loop leaves that depth without meeting the company_group end tag.
    while (parser.depth >= depth) {
        when (parser.next()) {
            XmlPullParser.Event.END_ELEMENT -> {
                if (parser.name == "company_group") {
                    // Blank members are dropped; an empty member list becomes null
                    return CompanySmsGroupData(
                        id!!,
                        name,
                        phone,
                        memberJids
                            .filter { it.isNotBlank() }
                            .takeIf { it.isNotEmpty() }
                    )
                }
            }
            XmlPullParser.Event.START_ELEMENT -> {
                if (parser.name == "member") {
                    val memberJidDepth = parser.depth
                    // A member element with no text gives "" here, and the blank filter drops it
                    // later. For example, <member/> followed by <member>a@x</member> gives
                    // ["a@x"].
                    val memberJid =
                        if (parser.depth >= memberJidDepth && parser.next() == XmlPullParser.Event.TEXT_CHARACTERS) {
                            parser.text
                        } else {
                            ""
                        }
                    memberJids.add(memberJid)
                }
            }
            else -> Unit
        }
    }
    return null
}
