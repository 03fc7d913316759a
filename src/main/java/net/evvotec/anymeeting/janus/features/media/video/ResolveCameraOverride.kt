/*
 * Picks a camera id from the pause state, preferring the frozen id over the default one.
 */
package net.evvotec.anymeeting.janus.features.media.video

import net.evvotec.anymeeting.janus.data.model.peer.PauseReason

// The frozen id survives only pauses caused by screen visibility
private fun resolveCameraOverride(
    defaultOverride: String?,
    freeze: String?,
    pauseReasons: Collection<PauseReason>
): String? {
    val base = defaultOverride
    if (freeze != null) {
        if (pauseReasons.isEmpty()) {
            return freeze
        }
        return if (pauseReasons.all { it == PauseReason.SCREEN_VISIBILITY }) freeze else null
    }
    // With no frozen id, any pause, screen visibility included, gives null.
    return if (pauseReasons.isEmpty()) base else null
}
