/*
 * Emits true only when the user has calendar integration and the calendar status names no
 * provider. Each source updates its cached half and recomputes; null user info counts as no
 * integration, and a null status as no provider.
 */
package net.evvotec.calendar.ui.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import net.evvotec.calendar.data.model.calendar.UserCalendarStatus
import net.evvotec.calendar.domain.model.auth.UserInfo

class CalendarRegisterVisibilityMediator(userInfo: LiveData<UserInfo>, calendarStatus: LiveData<UserCalendarStatus>) :
    MediatorLiveData<Boolean>() {

    private var canRegister = false
    private var calendarId: String? = null

    init {
        addSource(calendarStatus) {
            calendarId = it?.getCalendarProvider()
            value = calendarId == null && canRegister
        }
        addSource(userInfo) {
            canRegister = it?.hasCalendarIntegration ?: false
            value = calendarId == null && canRegister
        }
    }
}
