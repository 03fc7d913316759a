/*
 * Describes one meeting row for the widget. It holds display texts, whether joining is allowed,
 * the join and details URIs, and a time in milliseconds.
 */
package net.evvotec.anymeeting.calendar.appwidget.model

import android.net.Uri
import net.evvotec.anymeeting.extensions.ui.resources.StringResourceWrapper
import net.evvotec.anymeeting.extensions.ui.resources.StringWrapper

data class MeetingItem(
    val title: StringWrapper?,
    val time: StringResourceWrapper,
    val buttonName: StringResourceWrapper,
    val canJoin: Boolean,
    val meetingUrl: Uri,
    val detailsUrl: Uri,
    val timeMs: Long,
)
