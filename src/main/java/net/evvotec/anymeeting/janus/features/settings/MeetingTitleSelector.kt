/*
 * Returns the new title carried by a meeting-title event.
 */
package net.evvotec.anymeeting.janus.features.settings

import net.evvotec.anymeeting.janus.data.model.node.event.MeetingTitle

internal object MeetingTitleSelector {
    operator fun invoke(title: MeetingTitle) = title.newMeetingTitle
}
