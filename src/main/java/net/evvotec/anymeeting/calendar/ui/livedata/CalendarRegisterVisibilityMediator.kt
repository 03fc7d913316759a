/*
 * Emits true only when a calendar status exists with no provider connected and the user info
 * reports calendar integration. Each source caches its part so the other source's callback can
 * combine both.
 */
package net.evvotec.anymeeting.calendar.ui.livedata

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import net.evvotec.anymeeting.calendar.data.model.calendar.UserCalendarStatus
import net.evvotec.anymeeting.calendar.domain.model.auth.UserInfo

class CalendarRegisterVisibilityMediator(
    userInfo: MutableLiveData<UserInfo?>,
    calendarStatus: MutableLiveData<UserCalendarStatus?>
) : MediatorLiveData<Boolean>() {

    private var status: UserCalendarStatus? = null
    /**
     * Starts false, so status emissions that arrive before any user info yield false.
     */
    private var canRegister: Boolean = false

    init {
        addSource(calendarStatus) {
            status = it
            value = it != null && it.calendarProvider == null && canRegister
        }
        addSource(userInfo) {
            // A null user info, or a null integration flag, counts as unable to register.
            canRegister = it?.hasCalendarIntegration == true
            val status = status
            value = status != null && status.calendarProvider == null && canRegister
        }
    }
}
