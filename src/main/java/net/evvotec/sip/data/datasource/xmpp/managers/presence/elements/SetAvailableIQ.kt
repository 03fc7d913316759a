/*
 * Sends a pss set IQ that holds only the caller's clear command.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.presence.elements

class SetAvailableIQ(private val clearCommand: String) : SetPssBaseIQ() {
    override val command: List<String>
        get() = listOf(clearCommand)
}
