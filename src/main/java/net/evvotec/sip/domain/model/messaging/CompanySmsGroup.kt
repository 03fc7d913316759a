/*
 * Models an SMS group with members, mutable channels and attached chats.
 */
package net.evvotec.sip.domain.model.messaging

data class CompanySmsGroup(
    val jid: String,
    val name: String,
    val phone: String,
    val memberJids: Collection<String>,
    var channels: Collection<String>
) {
    /**
     * Declared in the class body, so `chats` stays outside the generated `equals`, `hashCode` and
     * `copy`, and callers assign it after construction.
     */
    var chats: Collection<Chat> = emptyList()
}
