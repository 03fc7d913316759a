/*
 * Holds whether the debug overlay is available, whether it is open, and what text it shows.
 */
package net.evvotec.anymeeting.meeting.ui.features.pager.model

data class DebugOverlayData(
    val isEnabled: Boolean,
    val isOpened: Boolean,
    val text: String?
)
