/*
 * Carries two recording flags, each false when its key is missing.
 */
package net.evvotec.anymeeting.janus.data.model.settings

import kotlinx.serialization.Serializable

@Serializable
class RecordingState(
    val isRecording: Boolean = false,
    val hasRecording: Boolean = false,
)
