package net.evvotec.anymeeting.calendar.ui.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import net.evvotec.anymeeting.calendar.data.model.calendar.UserCalendarStatus

// Posts the fetched status only while the calling scope is still active.
internal suspend fun reloadCalendarStatus(scope: CoroutineScope, model: CalendarFragmentViewModel) {
    val status: UserCalendarStatus? = model.profileInteractor.getUserCalendarStatus()
    // Checked after the suspending fetch, so a scope cancelled meanwhile gets no post.
    if (scope.isActive) {
        model.syncStatusData.postValue(status)
    }
}
