/*
 * Presence describes a contact's availability: a coarse Status, a PersistentState and an
 * EventState, an optional note, receive and update times, and whether it is notifiable. Instances
 * come from the constructor or from the companion's create and of helpers. toString formats both
 * times through TimeUtils and includes the note, while getLogText, the ILogger.IHiddenLog form,
 * leaves the note out. equals compares all seven fields.
 */
package net.evvotec.sip.domain.model.messaging

import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.time.TimeUtils

class Presence(
    var status: Status,
    val persistentState: PersistentState,
    val eventState: EventState,
    val note: String?,
    var receiveTime: Long,
    var updateTime: Long,
    val notifiable: Boolean,
) : ILogger.IHiddenLog {

    companion object {
        /**
         * Builds a presence with no persistent or event state, zero receive and update times, and
         * not notifiable.
         */
        fun of(status: Status, note: String?) =
            create(status, PersistentState.NONE, EventState.NONE, note, 0, 0, false)

        fun create(
            status: Status,
            persistentState: PersistentState,
            eventState: EventState,
            note: String?,
            receiveTime: Long,
            updateTime: Long,
            notifiable: Boolean
        ) = Presence(
            status,
            persistentState,
            eventState,
            note,
            receiveTime,
            updateTime,
            notifiable
        )
    }

    enum class Status { BUSY, AVAILABLE, AWAY, OFFLINE }

    /**
     * isReachable is false for OFF_WORK, VACATIONING and OUT_SICK through overrides and for DND
     * through the default, true for the rest. isBusy is true for BUSY through the default and for
     * ON_BREAK and NONE through overrides, false for the rest.
     */
    enum class PersistentState {
        OFF_WORK {
            override fun isReachable() = false
        },
        VACATIONING {
            override fun isReachable() = false
        },
        OUT_SICK {
            override fun isReachable() = false
        },
        DND,
        BUSY,
        ON_BREAK {
            override fun isBusy() = true
        },
        NONE {
            override fun isBusy() = true
        };

        open fun isReachable(): Boolean = this != DND
        open fun isBusy(): Boolean = this == BUSY
    }

    enum class EventState { SCREEN_SHARING, ON_MEETING, ON_PHONE, AGENT_AVAILABLE, AGENT_BUSY, AGENT_ON_CALL, NONE }

    override fun toString() = "[status:$status, persistentState:$persistentState, eventState:$eventState, note:[$note], receiveTime:${TimeUtils.formatDateTimePrinted(receiveTime)}, updateTime:${TimeUtils.formatDateTimePrinted(updateTime)}]"

    // Log form without the note
    override fun getLogText() = "[status:$status, persistentState:$persistentState, eventState:$eventState, receiveTime:${TimeUtils.formatDateTimePrinted(receiveTime)}, updateTime:${TimeUtils.formatDateTimePrinted(updateTime)}]"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Presence

        if (status != other.status) return false
        if (persistentState != other.persistentState) return false
        if (eventState != other.eventState) return false
        if (note != other.note) return false
        if (receiveTime != other.receiveTime) return false
        if (updateTime != other.updateTime) return false
        return notifiable == other.notifiable
    }

    /**
     * Uses only status, note and the two times; equal presences share these, so the hash still
     * agrees with equals.
     */
    override fun hashCode(): Int {
        var result = status.hashCode()
        result = 31 * result + (note?.hashCode() ?: 0)
        result = 31 * result + receiveTime.hashCode()
        result = 31 * result + updateTime.hashCode()
        return result
    }
}
