/*
 * Marks a mention of jid that covers length positions starting at offset begin. Being
 * Serializable, it can be stored or passed as a whole.
 */
package net.evvotec.sip.domain.model.messaging

import java.io.Serializable

data class MessageMention(val begin: Int, val length: Int, val jid: String): Serializable
