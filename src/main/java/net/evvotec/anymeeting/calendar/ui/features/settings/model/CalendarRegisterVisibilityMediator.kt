/*
 * Emits true only when isRestricted is false and the latest user info has calendar integration,
 * recomputed on every user info change.
 */
package net.evvotec.anymeeting.calendar.ui.features.settings.model

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import net.evvotec.anymeeting.calendar.domain.model.auth.UserInfo

class CalendarRegisterVisibilityMediator constructor(userInfo: MutableLiveData<UserInfo?>) : MediatorLiveData<Boolean>() {

    var isRestricted: Boolean = false
    var isCalendarUser: Boolean = false

    init {
        addSource(userInfo, DispatchObserver<UserInfo?>(0, {
            // A null user counts as having no calendar integration.
            isCalendarUser = it?.hasCalendarIntegration == true
            value = !isRestricted && isCalendarUser
        }))
    }
}
