/*
 * Contract for a read-write tele-agent pop id with a separate clear call.
 */
package net.evvotec.sip.data.datasource.storages.preferences

interface ITeleAgentPrefs {
    var popId: String
    fun clearPopId()
}
