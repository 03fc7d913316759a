/*
 * Reduces the session flag, capturer config and latest socket error to a pair: may publishing run,
 * plus the error passed along.
 */
package net.evvotec.anymeeting.janus.features.media.video.screenshare

import kotlin.Pair
import net.evvotec.anymeeting.janus.data.model.peer.CapturerConfig

internal fun ScreenShareOutManager.mapPublisherEnabled(
    enabled: Boolean,
    config: CapturerConfig?,
    sipError: String?,
): Pair<Boolean, String?> {
    // A missing config or one without a source disables publishing even when the session is
    // active.
    val isEnabled = enabled &&
            config != null &&
            config.hasSource()
    return isEnabled to sipError
}
