/*
 * Contract for storing, reading and clearing a tele-agent pop id with an availability flag.
 */
package net.evvotec.sip.data.datasource.storages.preferences

interface IContactCenterPrefs {
    fun clearTeleAgent()
    fun setTeleAgent(popId: String?, availability: Boolean)
    fun getTeleAgentPopId(): String
    fun hasContactCenter(): Boolean
}
