/*
 * Holds a user's jid and an optional photo URI.
 */
package net.evvotec.sip.domain.model.contact

data class ProfileData(
    val jid: String,
    val photoUri: String?
)
