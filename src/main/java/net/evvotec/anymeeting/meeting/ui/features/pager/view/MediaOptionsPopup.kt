/*
 * A MeetingPopup using the given layout resource, adding no behaviour of its own.
 */
package net.evvotec.anymeeting.meeting.ui.features.pager.view

import android.content.Context

class MediaOptionsPopup(context: Context, res: Int) : MeetingPopup(context, res)
