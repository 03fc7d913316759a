/*
 * Holds a company SMS group's JID plus optional name, phone and members.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.companysms

data class CompanySmsGroupData(
    val jid: String,
    val name: String?,
    val phone: String?,
    val memberJids: List<String>?
)
