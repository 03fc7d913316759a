/*
 * Groups chat ids muted or unmuted locally with those changed on the server, all pending sync.
 */
package net.evvotec.sip.domain.model.messaging

import java.util.ArrayList

data class NotSyncedMuteStatuses(
    val mutedLocallyChatJids: ArrayList<*>,
    val unmutedLocallyChatJids: ArrayList<*>,
    val updatedOnServer: ArrayList<*>
)
