package net.evvotec.anymeeting.janus.features.media.video

internal class ObserveEventsEnabled(
    private val manager: VideoOutManager
) {

    suspend operator fun invoke(enabled: Boolean) {
        // Only enabling clears the filter option; disabling leaves it untouched.
        if (enabled) {
            manager.setFilterOption(null, null)
        }
    }

}
