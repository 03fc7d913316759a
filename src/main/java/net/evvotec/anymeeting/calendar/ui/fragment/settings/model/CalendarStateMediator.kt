/*
 * Turns the user's calendar sync status into one display string wrapper, picking the first
 * matching case among refreshing, no status, no provider, a custom provider, or a mapped provider
 * name. The init block seeds the value from the status LiveData's current value before
 * subscribing, so a value is set on construction. Each status emission caches the status and
 * recomputes. The isRefreshing flag is not observed, so callers must call updateState after
 * changing it.
 */
package net.evvotec.anymeeting.calendar.ui.fragment.settings.model

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import net.evvotec.anymeeting.calendar.R
import net.evvotec.anymeeting.calendar.data.model.calendar.UserCalendarStatus
import net.evvotec.anymeeting.calendar.ui.model.mapper.UiCalendarDataMapper
import net.evvotec.anymeeting.extensions.ui.resources.StringObjectWrapper
import net.evvotec.anymeeting.extensions.ui.resources.StringResourceWrapper
import net.evvotec.anymeeting.extensions.ui.resources.StringWrapper

class CalendarStateMediator(
    private val mapper: UiCalendarDataMapper,
    data: MutableLiveData<UserCalendarStatus?>
) : MediatorLiveData<StringWrapper>() {

    private var status: UserCalendarStatus? = null
    /**
     * Changing this alone does not update the value; updateState must be called afterwards.
     */
    var isRefreshing: Boolean = false

    init {
        status = data.value
        updateState()
        addSource(data) {
            status = it
            updateState()
        }
    }

    fun updateState() {
        val status = status
        val isRefreshing = isRefreshing
        // Case order matters: refreshing wins even when a provider is set, and a null status is
        // checked before its provider is read.
        value = when {
            isRefreshing -> StringResourceWrapper(R.string.calendar_refresh_calendar_sync)
            status == null -> StringResourceWrapper(R.string.calendar_provider_error)
            status.calendarProvider == null -> StringResourceWrapper(R.string.calendar_sync_state_disconnect_url)
            status.calendarProvider == "custom" -> StringResourceWrapper(R.string.calendar_sync_provider_custom)
            else -> {
                // A provider id missing from providerNames falls back to the custom label, the
                // same text as the literal "custom" case.
                val providerRes = mapper.providerNames[status.calendarProvider!!]
                if (providerRes != null) {
                    StringObjectWrapper(providerRes)
                } else {
                    StringResourceWrapper(R.string.calendar_sync_provider_custom)
                }
            }
        }
    }
}
