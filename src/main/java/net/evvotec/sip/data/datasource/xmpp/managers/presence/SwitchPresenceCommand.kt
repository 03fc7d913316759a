/*
 * Turns a switch from old presence states to new ones into one action, which runs when apply is
 * called. The constructor maps the last old state to its clear command. It then builds an action
 * for the last new state, passing an empty clear command when that state equals the last old
 * state. apply invokes the action and casts its result to Boolean.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.presence

import net.evvotec.sip.data.model.messaging.xmpp.SwitchedPresenceStates
import net.evvotec.sip.domain.model.messaging.Presence.PersistentState

class SwitchPresenceCommand(
    val presenceCommandsManager: PresenceCommandsManager,
    states: SwitchedPresenceStates
) {
    class PresenceCommand(
        val action: () -> Any?
    )

    private lateinit var cleanCommand: String
    private lateinit var setCommand: PresenceCommand
    private val command: PresenceCommand

    init {
        var lastOldState: PersistentState? = null
        // Only the last old state counts: each pass overwrites both lastOldState and cleanCommand.
        // If oldStates is empty, cleanCommand stays unset, and the else branch below throws
        // UninitializedPropertyAccessException.
        states.oldStates.forEach { state ->
            lastOldState = state
            cleanCommand = when (state) {
                PersistentState.OFF_WORK -> "clear_offwork"
                PersistentState.VACATIONING -> "clear_vacationing"
                PersistentState.OUT_SICK -> "clear_outsick"
                PersistentState.DND -> "clear_dnd"
                PersistentState.BUSY -> "clear_busy"
                PersistentState.ON_BREAK -> "clear_onbreak"
                // NONE maps to a blank command. Switching from NONE to NONE therefore sends no
                // request, and apply returns true.
                PersistentState.NONE -> ""
            }
        }

        // newStates must hold at least one state, or setCommand is never assigned and reading it
        // below throws. As with the old states, the last new state wins.
        states.newStates.forEach { state ->
            setCommand = if (state == lastOldState) {
                buildCommand(state, "")
            } else {
                buildCommand(state, cleanCommand)
            }
        }

        command = setCommand
    }

    fun apply(): Boolean {
        // Throws ClassCastException if the action's result is not a Boolean.
        return command.action.invoke() as Boolean
    }

    private fun buildCommand(state: PersistentState, cleanCommand: String): PresenceCommand =
        when (state) {
            PersistentState.OFF_WORK -> {
                PresenceCommand(SwitchAction(this, cleanCommand, 0))

            }
            PersistentState.VACATIONING -> {
                PresenceCommand(SwitchAction(this, cleanCommand, 1))
            }
            PersistentState.OUT_SICK -> {
                PresenceCommand(SwitchAction(this, cleanCommand, 2))
            }
            PersistentState.DND -> {
                PresenceCommand(SwitchAction(this, cleanCommand, 3))
            }
            PersistentState.BUSY -> {
                PresenceCommand(SwitchAction(this, cleanCommand, 4))
            }
            PersistentState.ON_BREAK -> {
                PresenceCommand(SwitchAction(this, cleanCommand, 5))
            }
            PersistentState.NONE -> {
                PresenceCommand(SwitchAction(cleanCommand, this))
            }
        }
}
