/*
 * State of one meeting tab: whether it is selected, enabled or alerting, plus a badge counter with
 * its description and colour.
 */
package net.evvotec.anymeeting.meeting.ui.features.pager.model

import net.evvotec.anymeeting.extensions.ui.resources.ColorResourceWrapper

data class MeetingTabState(
    val isSelected: Boolean,
    val isEnabled: Boolean,
    val displayAlert: Boolean,
    val counter: Int = 0,
    val description: Int = 0,
    // default badge color resource
    val counterColor: ColorResourceWrapper = ColorResourceWrapper(2131099936)
)
