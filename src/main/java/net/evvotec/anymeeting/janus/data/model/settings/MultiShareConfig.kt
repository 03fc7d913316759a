/*
 * Read-only flags for whether multi-share is allowed, prompted and recorded.
 */
package net.evvotec.anymeeting.janus.data.model.settings

data class MultiShareConfig(
    val isAllowed: Boolean,
    val shouldShowPrompt: Boolean,
    val multiShareRecording: Boolean
)
