/*
 * Groups one message's reactions under its id; @JvmField exposes both values to Java as public
 * fields without getters.
 */
package net.evvotec.sip.domain.model.messaging

data class ReactionsAuthors(
    @JvmField
    val messageId: String,
    @JvmField
    val reactions: ArrayList<Reaction>
)
