/*
 * Builds the calendar screens' view models and passes each one the injected dependencies it needs.
 * The fields are filled by field injection from the calendar component. Calling create before that
 * throws UninitializedPropertyAccessException at the first lateinit read. create checks the
 * requested class against each known view model in turn and builds the first match. Any other
 * class falls to NewInstanceFactory.
 */
package net.evvotec.anymeeting.calendar.ui.util

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import net.evvotec.anymeeting.calendar.domain.interactors.IProfileInteractor
import net.evvotec.anymeeting.calendar.domain.interactors.IScheduleInteractor
import net.evvotec.anymeeting.calendar.ui.fragment.home.HomeViewModel
import net.evvotec.anymeeting.calendar.ui.model.mapper.CalendarDataMapper
import net.evvotec.anymeeting.calendar.ui.model.mapper.DateMapper
import net.evvotec.anymeeting.calendar.ui.model.mapper.UiCalendarDataMapper
import net.evvotec.anymeeting.calendar.ui.viewmodel.CalendarFragmentViewModel
import net.evvotec.anymeeting.calendar.ui.viewmodel.MeetingAttendeesViewModel
import net.evvotec.anymeeting.calendar.ui.viewmodel.MeetingDetailsViewModel
import net.evvotec.anymeeting.calendar.ui.viewmodel.MeetingNotesViewModel
import net.evvotec.anymeeting.calendar.ui.viewmodel.ScheduleNavigationViewModel
import net.evvotec.anymeeting.calendar.ui.viewmodel.SettingsCalendarViewModel
import net.evvotec.anymeeting.common.ui.MeetingIntentParser
import net.evvotec.anymeeting.meeting.ui.model.StartMeetingDataMapper

/**
 * Factory for fragment's view models [injectableFragmentViewModels].
 */
class FragmentViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    /**
     * Set by the injector rather than a constructor, so view models built by the same factory
     * receive the same injected instances.
     */
    @Inject
    lateinit var profileInteractor: IProfileInteractor

    @Inject
    lateinit var scheduleInteractor : IScheduleInteractor

    @Inject
    lateinit var calendarDataMapper: CalendarDataMapper

    @Inject
    lateinit var uiCalendarDataMapper: UiCalendarDataMapper

    @Inject
    lateinit var startMeetingDataMapper: StartMeetingDataMapper

    @Inject
    lateinit var intentParser: MeetingIntentParser

    @Inject
    lateinit var dateMapper: DateMapper

    /**
     * isAssignableFrom is true when the requested class is the listed class or one of its
     * supertypes, so order matters and the first matching branch wins. The cast to T is unchecked
     * and relies on that match.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            modelClass.isAssignableFrom(CalendarFragmentViewModel::class.java) -> {
                CalendarFragmentViewModel(
                    calendarDataMapper,
                    profileInteractor,
                    startMeetingDataMapper,
                    intentParser
                ) as T
            }
            modelClass.isAssignableFrom(SettingsCalendarViewModel::class.java) -> {
                SettingsCalendarViewModel(profileInteractor, calendarDataMapper, uiCalendarDataMapper) as T
            }
            modelClass.isAssignableFrom(ScheduleNavigationViewModel::class.java) -> {
                ScheduleNavigationViewModel(profileInteractor, calendarDataMapper, dateMapper) as T
            }
            modelClass.isAssignableFrom(MeetingDetailsViewModel::class.java) -> {
                MeetingDetailsViewModel(profileInteractor, uiCalendarDataMapper) as T
            }
            modelClass.isAssignableFrom(MeetingAttendeesViewModel::class.java) -> {
                MeetingAttendeesViewModel(profileInteractor, uiCalendarDataMapper) as T
            }
            modelClass.isAssignableFrom(MeetingNotesViewModel::class.java) -> {
                // Needs none of the injected dependencies.
                MeetingNotesViewModel() as T
            }
            modelClass.isAssignableFrom(HomeViewModel::class.java) -> {
                HomeViewModel(scheduleInteractor) as T
            }
            else -> {
                // Creates the view model reflectively through a no-argument constructor, which
                // fails for classes that lack one.
                super.create(modelClass)
            }
        }
    }
}
