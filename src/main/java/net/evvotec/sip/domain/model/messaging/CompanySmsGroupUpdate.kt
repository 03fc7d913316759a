/*
 * Partial change for the group keyed by `jid`; name, phone and members may each be null.
 */
package net.evvotec.sip.domain.model.messaging

data class CompanySmsGroupUpdate(
    val jid: String,
    val name: String?,
    val phone: String?,
    val memberJids: Collection<String>?
)
