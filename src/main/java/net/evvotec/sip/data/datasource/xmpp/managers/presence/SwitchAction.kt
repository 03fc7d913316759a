/*
 * Zero-argument action that sends one presence-state request through its owner's
 * PresenceCommandsManager, passing along a clear-command string. The kind code picks which request
 * is built, and the two-argument constructor fixes kind at 6, the available case. Its result is
 * whatever trySendIq returns, or true when the available case has a blank clear command.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.presence

import net.evvotec.sip.data.datasource.xmpp.managers.presence.elements.SetAvailableIQ
import net.evvotec.sip.data.datasource.xmpp.managers.presence.elements.SetBusyIQ
import net.evvotec.sip.data.datasource.xmpp.managers.presence.elements.SetDndIQ
import net.evvotec.sip.data.datasource.xmpp.managers.presence.elements.SetOffWorkIQ
import net.evvotec.sip.data.datasource.xmpp.managers.presence.elements.SetOnBreakIQ
import net.evvotec.sip.data.datasource.xmpp.managers.presence.elements.SetOutSickIQ
import net.evvotec.sip.data.datasource.xmpp.managers.presence.elements.SetVacationingIQ

class SwitchAction : () -> Any? {

    private val clearCommand: String
    private val owner: SwitchPresenceCommand
    // 0..5 select the state-setting request below; any other value sets the available state.
    private val kind: Int

    /**
     * Used for the NONE target state; kind 6 falls through to the else branch.
     */
    constructor(clearCommand: String, owner: SwitchPresenceCommand) {
        this.clearCommand = clearCommand
        this.owner = owner
        kind = 6
    }

    constructor(owner: SwitchPresenceCommand, clearCommand: String, kind: Int) {
        this.clearCommand = clearCommand
        this.owner = owner
        this.kind = kind
    }

    /**
     * SwitchPresenceCommand.apply casts this result to Boolean, so trySendIq must yield a Boolean
     * for apply to succeed.
     */
    override operator fun invoke(): Any =
        when (kind) {
            0 -> owner.presenceCommandsManager.trySendIq(SetOffWorkIQ(clearCommand))
            1 -> owner.presenceCommandsManager.trySendIq(SetVacationingIQ(clearCommand))
            2 -> owner.presenceCommandsManager.trySendIq(SetOutSickIQ(clearCommand))
            3 -> owner.presenceCommandsManager.trySendIq(SetDndIQ(clearCommand))
            4 -> owner.presenceCommandsManager.trySendIq(SetBusyIQ(clearCommand))
            5 -> owner.presenceCommandsManager.trySendIq(SetOnBreakIQ(clearCommand))
            else ->
                if (clearCommand.isNotBlank())
                    owner.presenceCommandsManager.trySendIq(SetAvailableIQ(clearCommand))
                else true

        }
}
