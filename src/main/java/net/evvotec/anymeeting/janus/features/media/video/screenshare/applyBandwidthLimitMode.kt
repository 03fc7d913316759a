/*
 * Sets the low-bandwidth pause on incoming screenshare from whether the mode is limited, so it
 * passes both true and false.
 */
package net.evvotec.anymeeting.janus.features.media.video.screenshare

import net.evvotec.anymeeting.janus.data.model.peer.PauseReason
import net.evvotec.anymeeting.janus.data.model.settings.BandwidthLimitMode

internal suspend fun ScreenshareInManager.applyBandwidthLimitMode(mode: BandwidthLimitMode) {
    setPaused(mode.isLimited(), PauseReason.LOW_BANDWIDTH)
}
