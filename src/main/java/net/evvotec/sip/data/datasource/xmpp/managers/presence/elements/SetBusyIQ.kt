/*
 * Sends a pss set IQ whose commands are set_busy and then the caller's clear command.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.presence.elements

class SetBusyIQ(private val clearCommand: String) : SetPssBaseIQ() {
    override val command: List<String>
        get() = listOf(COMMAND_SET_BUSY, clearCommand)

    companion object {
        private const val COMMAND_SET_BUSY = "set_busy"
    }
}
