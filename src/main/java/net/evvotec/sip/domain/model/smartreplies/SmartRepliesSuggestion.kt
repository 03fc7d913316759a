/*
 * One suggested reply, holding only its text.
 */
package net.evvotec.sip.domain.model.smartreplies

data class SmartRepliesSuggestion(val text: String)
