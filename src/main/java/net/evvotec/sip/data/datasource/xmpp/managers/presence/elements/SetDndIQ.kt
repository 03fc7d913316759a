/*
 * Sends a pss set IQ whose commands are set_dnd and then the caller's clear command.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.presence.elements

class SetDndIQ(private val clearCommand: String) : SetPssBaseIQ() {
    override val command: List<String>
        get() = listOf(COMMAND_SET_DND, clearCommand)

    companion object {
        private const val COMMAND_SET_DND = "set_dnd"
    }
}
