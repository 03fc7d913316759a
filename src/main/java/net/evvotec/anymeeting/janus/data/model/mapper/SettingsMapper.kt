/*
 * Reports whether a collection of pause reasons includes low bandwidth or a user pause, ignoring
 * every other reason.
 */
package net.evvotec.anymeeting.janus.data.model.mapper

import net.evvotec.anymeeting.janus.data.model.peer.PauseReason

object SettingsMapper {
    fun isPausedByBandwidthOrUser(pauseReasons: Collection<PauseReason>) =
            pauseReasons.contains(PauseReason.LOW_BANDWIDTH) || pauseReasons.contains(PauseReason.USER)
}
