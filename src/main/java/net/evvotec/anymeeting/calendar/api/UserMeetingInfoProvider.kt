/*
 * Supplies user meeting info asynchronously, through either a success callback or an error
 * callback.
 */
package net.evvotec.anymeeting.calendar.api

import net.evvotec.anymeeting.calendar.ui.model.UserMeetingInfo

interface UserMeetingInfoProvider {
    fun getUserMeetingInfo(onSuccess: (info: UserMeetingInfo) -> Unit, onError: (error: Throwable) -> Unit)
}
