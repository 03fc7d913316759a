/*
 * Carries one presence change for a jid and resource, with its status, persistent and event
 * states, note and time. It builds two text forms. getLogText, required by the hidden-log
 * interface, leaves out the note. toString includes it. Neither form prints isAvailable.
 */
package net.evvotec.sip.domain.model.messaging

import net.evvotec.sipdata.utils.log.ILogger

class PresenceUpdate(
    val jid: String,
    val resource: String?,
    val status: Presence.Status,
    val persistentState: Presence.PersistentState,
    val eventState: Presence.EventState,
    val note: String?,
    val time: Long,
    val isAvailable: Boolean
) : ILogger.IHiddenLog {

    /**
     * Uses the same layout as toString but without note. Keep the two in step when fields change.
     */
    override fun getLogText(): String {
        val sb = StringBuilder()
        sb.append("[presenceUpdate:")
        sb.append("[jid:$jid")
        sb.append(", resource:$resource")
        sb.append(", status:$status")
        sb.append(", persistentState:$persistentState")
        sb.append(", eventState:$eventState")
        // This ] closes the field list and the next line closes the outer tag, giving, for
        // example, [presenceUpdate:[jid:a, resource:null, ..., time:5]].
        sb.append(", time:$time").append("]")
        sb.append("]")
        return sb.toString()
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("[presenceUpdate:")
        sb.append("[jid:$jid")
        sb.append(", resource:$resource")
        sb.append(", status:$status")
        sb.append(", persistentState:$persistentState")
        sb.append(", eventState:$eventState")
        // This is the only field that toString adds beyond getLogText.
        sb.append(", note:$note")
        sb.append(", time:$time").append("]")
        sb.append("]")
        return sb.toString()
    }
}
