/*
 * Sends a pss set IQ whose command elements are set_onbreak and then the caller's clear command.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.presence.elements

class SetOnBreakIQ(private val clearCommand: String) : SetPssBaseIQ() {
    override val command: List<String>
        get() = listOf(COMMAND_SET_ONBREAK, clearCommand)

    companion object {
        private const val COMMAND_SET_ONBREAK = "set_onbreak"
    }
}
