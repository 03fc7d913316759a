/*
 * Clears the camera when an audio track exists and the publisher connection reports a state that
 * is not connected; a missing connection or state changes nothing.
 */
package net.evvotec.anymeeting.janus.features.media.video

internal class ObserveEventsPublisherState(
    private val manager: VideoOutManager
) {

    suspend operator fun invoke(hasAudioTrack: Boolean) {
        if (hasAudioTrack) {
            val state = manager.publisherConnection.value?.connectionState?.value
            if (state != null && !state.isConnected()) {
                manager.setCamera(null, null)
            }
        }
    }

}
