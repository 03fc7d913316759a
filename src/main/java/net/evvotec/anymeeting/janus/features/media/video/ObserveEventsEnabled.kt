package net.evvotec.anymeeting.janus.features.media.video

internal class ObserveEventsEnabled(
    private val manager: VideoOutManager
) {

    suspend operator fun invoke(enabled: Boolean) {
        // Only enabling clears the selected camera; disabling leaves it untouched.
        if (enabled) {
            manager.setCamera(null, null)
        }
    }

}
