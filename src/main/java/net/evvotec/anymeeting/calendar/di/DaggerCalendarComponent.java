package net.evvotec.anymeeting.calendar.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;

import net.evvotec.anymeeting.calendar.appwidget.provider.AppWidgetViewProvider;
import net.evvotec.anymeeting.calendar.appwidget.service.CalendarWidgetService;
import net.evvotec.anymeeting.calendar.di.application.CalendarDependenciesModule;
import net.evvotec.anymeeting.calendar.di.application.ContextModule;
import net.evvotec.anymeeting.calendar.di.application.DomainModule;
import net.evvotec.anymeeting.calendar.di.data.DBModule;
import net.evvotec.anymeeting.calendar.di.data.RestApiModule;
import net.evvotec.anymeeting.calendar.domain.interactors.CalendarWidgetInteractor;
import net.evvotec.anymeeting.calendar.domain.interactors.ICalendarWidgetInteractor;
import net.evvotec.anymeeting.calendar.domain.interactors.IProfileInteractor;
import net.evvotec.anymeeting.calendar.domain.interactors.IScheduleInteractor;
import net.evvotec.anymeeting.calendar.domain.repository.IAuthRepository;
import net.evvotec.anymeeting.calendar.domain.repository.ICalendarApiRepository;
import net.evvotec.anymeeting.calendar.domain.repository.IDBRepository;
import net.evvotec.anymeeting.calendar.domain.repository.IWidgetRepository;
import net.evvotec.anymeeting.calendar.ui.fragment.schedule.ScheduleFragment;
import net.evvotec.anymeeting.calendar.ui.model.mapper.CalendarDataMapper;
import net.evvotec.anymeeting.calendar.ui.model.mapper.DateMapper;
import net.evvotec.anymeeting.calendar.ui.model.mapper.UiCalendarDataMapper;
import net.evvotec.anymeeting.calendar.ui.util.FragmentViewModelFactory;
import net.evvotec.anymeeting.common.data.cache.PrefsStorage;
import net.evvotec.anymeeting.common.ui.MeetingIntentParser;
import net.evvotec.anymeeting.meeting.ui.model.StartMeetingDataMapper;

@DaggerGenerated
public final class DaggerCalendarComponent {

    /**
     * Holds the module instances that the component's providers read from.
     */
    public static final class Builder {
        public CalendarDependenciesModule calendarDependenciesModule;
        public ContextModule contextModule;
        public DBModule dBModule;
        public DomainModule domainModule;
        public RestApiModule restApiModule;
    }

    /**
     * The providers are raw, untyped Provider fields. Every get() result is cast at the call site,
     * so a wrong cast shows up only at run time as a ClassCastException.
     */
    public static final class CalendarComponentImpl implements CalendarComponent {
        public Provider calendarDependenciesProvider;
        public Provider uiCalendarDataMapperProvider;
        public Provider dateMapperProvider;
        public Provider calendarViewModelProvider;
        public Provider calendarDataMapperProvider;
        public Provider meetingIntentProvider;
        public Provider dataModuleProvider;
        public Provider calendarApiProvider;
        public Provider profileRepositoryProvider;
        public Provider contextProvider;
        public Provider prefsStorageProvider;
        public Provider authRepositoryProvider;
        public Provider calendarApiRepositoryProvider;
        public Provider scheduleRepositoryProvider;
        public Provider widgetInteractorProvider;
        public Provider databaseProvider;
        public Provider dbRepositoryProvider;
        public Provider widgetRepositoryProvider;
        public Provider apiServiceProvider;
        public Provider profileInteractorProvider;
        public Provider scheduleInteractorProvider;
        public Provider startMeetingDataMapperProvider;
        public Provider meetingIntentParserProvider;
        public Provider calendarWidgetInteractorProvider;

        /**
         * Builds a new CalendarWidgetInteractor on every call instead of taking one from
         * calendarWidgetInteractorProvider. Each widget provider instance therefore gets its own
         * interactor.
         */
        @Override
        public final void injectAppWidgetProvider(final AppWidgetViewProvider provider) {
            // The casts are ordered to match the CalendarWidgetInteractor constructor: auth,
            // calendar API, DB, widget repository, then prefs storage. Reordering providers here
            // would fail at run time, not at compile time.
            provider.interactor = new CalendarWidgetInteractor((IAuthRepository) this.authRepositoryProvider.get(), (ICalendarApiRepository) this.calendarApiRepositoryProvider.get(), (IDBRepository) this.dbRepositoryProvider.get(), (IWidgetRepository) this.widgetRepositoryProvider.get(), (PrefsStorage) this.prefsStorageProvider.get());
        }

        /**
         * Unlike the widget provider, the service takes its interactor from the shared provider.
         */
        @Override
        public final void injectCalendarWidgetService(final CalendarWidgetService calendarWidgetService) {
            calendarWidgetService.interactor = (ICalendarWidgetInteractor) this.calendarWidgetInteractorProvider.get();
        }

        /**
         * Each fragment gets its own new DateMapper. It is never the same instance as the one set
         * on FragmentViewModelFactory.
         */
        @Override
        public final void injectScheduleFragment(final ScheduleFragment scheduleFragment) {
            scheduleFragment.dateMapper = new DateMapper();
        }

        /**
         * Interactors, the start-meeting mapper and the intent parser come from providers.
         * CalendarDataMapper, UiCalendarDataMapper and DateMapper are created fresh for each
         * injection.
         */
        @Override
        public final void injectFragmentViewModelFactory(final FragmentViewModelFactory fragmentViewModelFactory) {
            fragmentViewModelFactory.profileInteractor = (IProfileInteractor) this.profileInteractorProvider.get();
            fragmentViewModelFactory.scheduleInteractor = (IScheduleInteractor) this.scheduleInteractorProvider.get();
            // CalendarDataMapper needs a Context, which comes from the context provider backed by
            // ContextModule.
            fragmentViewModelFactory.calendarDataMapper = new CalendarDataMapper((Context) this.contextProvider.get());
            fragmentViewModelFactory.uiCalendarDataMapper = new UiCalendarDataMapper();
            fragmentViewModelFactory.startMeetingDataMapper = (StartMeetingDataMapper) this.startMeetingDataMapperProvider.get();
            fragmentViewModelFactory.intentParser = (MeetingIntentParser) this.meetingIntentParserProvider.get();
            fragmentViewModelFactory.dateMapper = new DateMapper();
        }
    }
}
