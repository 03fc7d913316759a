/*
 * Sends a pss set IQ whose command elements are set_vacationing and then the caller's clear
 * command, in that order.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.presence.elements

class SetVacationingIQ(private val clearCommand: String) : SetPssBaseIQ() {
    override val command: List<String>
        get() = listOf(COMMAND_SET_VACATIONING, clearCommand)

    companion object {
        private const val COMMAND_SET_VACATIONING = "set_vacationing"
    }
}
