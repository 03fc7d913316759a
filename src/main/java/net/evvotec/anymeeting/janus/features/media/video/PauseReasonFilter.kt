/*
 * Optionally drops LOW_BANDWIDTH from a set of pause reasons.
 */
package net.evvotec.anymeeting.janus.features.media.video

import net.evvotec.anymeeting.janus.data.model.peer.PauseReason

internal object PauseReasonFilter {

    operator fun invoke(
        excludeLowBandwidth: Boolean,
        reasons: Set<PauseReason>
    ): Collection<PauseReason> = if (excludeLowBandwidth) {
        // Filtering yields a List rather than a Set, which is why the return type is Collection.
        reasons.filter { it != PauseReason.LOW_BANDWIDTH }
    } else {
        reasons
    }
}
