/*
 * Builds the calendar feature's object graph and injects it into the app widget provider, the
 * widget service, the schedule fragment and the fragment view model factory. Builder collects
 * module instances, and build() turns them into a CalendarComponentImpl, whose constructor wires
 * every factory into provider fields in initialize. Each factory receives the providers it depends
 * on, so a provider must exist before any factory that takes it. Providers wrapped in DoubleCheck
 * hand out one instance per component, while the others call their factory again on every get().
 * The inject methods read those providers and write the results into the targets' public fields.
 */
package net.evvotec.anymeeting.calendar.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import net.evvotec.anymeeting.calendar.appwidget.provider.AppWidgetViewProvider;
import net.evvotec.anymeeting.calendar.appwidget.service.CalendarWidgetService;
import net.evvotec.anymeeting.calendar.di.application.CalendarDependenciesModule;
import net.evvotec.anymeeting.calendar.di.application.CalendarDependenciesModule_ProvideCalendarDependenciesFactory;
import net.evvotec.anymeeting.calendar.di.application.ContextModule;
import net.evvotec.anymeeting.calendar.di.application.ContextModule_ProvideContextFactory;
import net.evvotec.anymeeting.calendar.di.application.DataModule_Companion_ProvideTokenProviderFactory;
import net.evvotec.anymeeting.calendar.di.application.DataModule_ProvideUserPrefsStorageFactory;
import net.evvotec.anymeeting.calendar.di.application.DomainModule;
import net.evvotec.anymeeting.calendar.di.application.DomainModule_ProvideCalendarWidgetInteractorFactory;
import net.evvotec.anymeeting.calendar.di.application.DomainModule_ProvideMeetingIntentParserFactory;
import net.evvotec.anymeeting.calendar.di.application.DomainModule_ProvideProfileInteractorFactory;
import net.evvotec.anymeeting.calendar.di.application.DomainModule_ProvideScheduleInteractorFactory;
import net.evvotec.anymeeting.calendar.di.application.DomainModule_ProvideStartMeetingDataMapperFactory;
import net.evvotec.anymeeting.calendar.di.data.DBModule;
import net.evvotec.anymeeting.calendar.di.data.DBModule_ProvideMapperFactory;
import net.evvotec.anymeeting.calendar.di.data.DBModule_ProvideMeetingDaoFactory;
import net.evvotec.anymeeting.calendar.di.data.DBModule_ProvideMeetingsDatabaseFactory;
import net.evvotec.anymeeting.calendar.di.data.RestApiModule;
import net.evvotec.anymeeting.calendar.di.data.RestApiModule_ProvideApiTokenAuthenticationInterceptorFactory;
import net.evvotec.anymeeting.calendar.di.data.RestApiModule_ProvideCalendarAuthenticatedApiFactory;
import net.evvotec.anymeeting.calendar.di.data.RestApiModule_ProvideConverterFactoryFactory;
import net.evvotec.anymeeting.calendar.di.data.RestApiModule_ProvideFirebirdAuthenticatedApiFactory;
import net.evvotec.anymeeting.calendar.di.data.RestApiModule_ProvideGsonFactory;
import net.evvotec.anymeeting.calendar.di.data.RestApiModule_ProvideOkHttpClientFactory;
import net.evvotec.anymeeting.calendar.di.data.RestApiModule_ProvideRestApiServiceGeneratorFactory;
import net.evvotec.anymeeting.calendar.di.data.RestApiModule_ProvideRetrofitBuilderFactory;
import net.evvotec.anymeeting.calendar.data.model.mapper.ApiDataMapper_Factory;
import net.evvotec.anymeeting.calendar.data.model.mapper.LoginDataMapper_Factory;
import net.evvotec.anymeeting.calendar.data.repository.AuthRepository_Factory;
import net.evvotec.anymeeting.calendar.data.repository.CalendarApiRepository_Factory;
import net.evvotec.anymeeting.calendar.data.repository.DBRepository_Factory;
import net.evvotec.anymeeting.calendar.data.repository.WidgetRepository_Factory;
import net.evvotec.anymeeting.calendar.domain.interactors.CalendarWidgetInteractor;
import net.evvotec.anymeeting.calendar.domain.interactors.CalendarWidgetInteractor_Factory;
import net.evvotec.anymeeting.calendar.domain.interactors.ProfileInteractor_Factory;
import net.evvotec.anymeeting.calendar.domain.interactors.ScheduleInteractor_Factory;
import net.evvotec.anymeeting.calendar.ui.model.mapper.DateMapper_Factory;
import net.evvotec.anymeeting.calendar.ui.model.mapper.UiCalendarDataMapper_Factory;
import net.evvotec.anymeeting.common.ui.MeetingIntentParser_Factory;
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
     * This class is never instantiated; it only holds builder() and the nested types.
     */
    private DaggerCalendarComponent() {
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects module instances. Each setter returns this for chaining and rejects null.
     */
    public static final class Builder {
        /**
         * Required by build(); the CalendarDependencies factory reads this module's dependencies
         * field.
         */
        public CalendarDependenciesModule calendarDependenciesModule;
        /**
         * Required by build(). It supplies the Context used by the database, prefs, widget
         * repository, mapper and start-meeting mapper factories.
         */
        public ContextModule contextModule;
        public DBModule dBModule;
        public DomainModule domainModule;
        public RestApiModule restApiModule;

        private Builder() {
        }

        public Builder calendarDependenciesModule(CalendarDependenciesModule calendarDependenciesModule) {
            // checkNotNull throws NullPointerException at once on a null argument instead of
            // storing it.
            this.calendarDependenciesModule = Preconditions.checkNotNull(calendarDependenciesModule);
            return this;
        }

        public Builder contextModule(ContextModule contextModule) {
            this.contextModule = Preconditions.checkNotNull(contextModule);
            return this;
        }

        public Builder dBModule(DBModule dBModule) {
            this.dBModule = Preconditions.checkNotNull(dBModule);
            return this;
        }

        public Builder domainModule(DomainModule domainModule) {
            // For the optional modules, a stored null would make build() create a default instead,
            // so rejecting null here surfaces the caller's mistake at once.
            this.domainModule = Preconditions.checkNotNull(domainModule);
            return this;
        }

        public Builder restApiModule(RestApiModule restApiModule) {
            this.restApiModule = Preconditions.checkNotNull(restApiModule);
            return this;
        }

        /**
         * ContextModule and CalendarDependenciesModule carry state and must be set; the stateless
         * modules are created here when the caller gave none.
         */
        public CalendarComponent build() {
            // Throws IllegalStateException naming the module class when that module was never set.
            Preconditions.checkBuilderRequirement(contextModule, ContextModule.class);
            Preconditions.checkBuilderRequirement(calendarDependenciesModule, CalendarDependenciesModule.class);
            // Defaults are written into the builder's own fields, so calling build() again reuses
            // the same module objects. Each component still gets its own DoubleCheck singletons.
            if (domainModule == null) {
                this.domainModule = new DomainModule();
            }
            if (restApiModule == null) {
                this.restApiModule = new RestApiModule();
            }
            if (dBModule == null) {
                this.dBModule = new DBModule();
            }
            // The argument order must match the CalendarComponentImpl constructor: context,
            // dependencies, domain, REST API, database.
            return new CalendarComponentImpl(contextModule, calendarDependenciesModule, domainModule, restApiModule, dBModule);
        }
    }

    /**
     * Holds one provider per binding. The fields are raw Provider, so every read is cast to the
     * expected type where it is used.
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
        public Provider gsonProvider;
        public Provider firebirdApiProvider;

        /**
         * All wiring happens here, so the inject methods can be called as soon as build() returns.
         */
        public CalendarComponentImpl(ContextModule contextModuleParam,
                CalendarDependenciesModule calendarDependenciesModuleParam, DomainModule domainModuleParam,
                RestApiModule restApiModuleParam, DBModule dBModuleParam) {
            initialize(contextModuleParam, calendarDependenciesModuleParam, domainModuleParam, restApiModuleParam, dBModuleParam);
        }

        /**
         * The graph's singletons (Gson, prefs storage, REST services, database, repositories and
         * interactors) are wrapped in DoubleCheck, so each is built once per component.
         */
        @SuppressWarnings("unchecked")
        private void initialize(final ContextModule contextModuleParam,
                final CalendarDependenciesModule calendarDependenciesModuleParam, final DomainModule domainModuleParam,
                final RestApiModule restApiModuleParam, final DBModule dBModuleParam) {
            // Not wrapped in DoubleCheck: each get() on these reads the module field again.
            this.contextProvider = new ContextModule_ProvideContextFactory(contextModuleParam);
            this.calendarDependenciesProvider = new CalendarDependenciesModule_ProvideCalendarDependenciesFactory(calendarDependenciesModuleParam);
            // Gson is wired first because the prefs storage, converter factory and database mapper
            // factories all take gsonProvider; a factory given the field before it was assigned
            // would hold null.
            this.gsonProvider = DoubleCheck.provider(new RestApiModule_ProvideGsonFactory(restApiModuleParam));
            this.prefsStorageProvider = DoubleCheck.provider(new DataModule_ProvideUserPrefsStorageFactory(contextProvider, gsonProvider));
            // Token provider factory fed from the dependencies; its output goes only into
            // ProfileInteractor_Factory below.
            this.dataModuleProvider = new DataModule_Companion_ProvideTokenProviderFactory(calendarDependenciesProvider);
            // These intermediate providers are local and uncached, so every get() on them calls
            // the module again. They reach the rest of the graph only through the cached
            // apiServiceProvider that consumes them.
            Provider converterFactoryProvider = new RestApiModule_ProvideConverterFactoryFactory(restApiModuleParam, gsonProvider);
            Provider retrofitBuilderProvider = new RestApiModule_ProvideRetrofitBuilderFactory(restApiModuleParam, converterFactoryProvider);
            Provider okHttpClientProvider = new RestApiModule_ProvideOkHttpClientFactory(restApiModuleParam, calendarDependenciesProvider);
            // Cached service generator, shared by both authenticated API providers below.
            this.apiServiceProvider = DoubleCheck.provider(new RestApiModule_ProvideRestApiServiceGeneratorFactory(restApiModuleParam, retrofitBuilderProvider, okHttpClientProvider));
            // The same interceptor factory object is passed to both API factories. Because it is
            // uncached, each API factory gets its interceptor through its own call.
            Provider interceptorProvider = new RestApiModule_ProvideApiTokenAuthenticationInterceptorFactory(restApiModuleParam, calendarDependenciesProvider);
            this.calendarApiProvider = DoubleCheck.provider(new RestApiModule_ProvideCalendarAuthenticatedApiFactory(restApiModuleParam, apiServiceProvider, interceptorProvider));
            this.firebirdApiProvider = DoubleCheck.provider(new RestApiModule_ProvideFirebirdAuthenticatedApiFactory(restApiModuleParam, apiServiceProvider, interceptorProvider));
            // Repositories are cached with DoubleCheck, so the widget provider, the widget service
            // and the view model factory all see the same repository objects within one component.
            this.authRepositoryProvider = DoubleCheck.provider(new AuthRepository_Factory(firebirdApiProvider, calendarApiProvider, LoginDataMapper_Factory.create(), prefsStorageProvider));
            this.calendarApiRepositoryProvider = DoubleCheck.provider(new CalendarApiRepository_Factory(firebirdApiProvider, calendarApiProvider, ApiDataMapper_Factory.create()));
            // The database is cached, but the DAO provider built on it on the next line is not.
            this.databaseProvider = DoubleCheck.provider(new DBModule_ProvideMeetingsDatabaseFactory(dBModuleParam, contextProvider));
            Provider meetingDaoProvider = new DBModule_ProvideMeetingDaoFactory(dBModuleParam, databaseProvider);
            Provider dbMapperProvider = new DBModule_ProvideMapperFactory(dBModuleParam, contextProvider, gsonProvider);
            this.dbRepositoryProvider = DoubleCheck.provider(new DBRepository_Factory(meetingDaoProvider, dbMapperProvider));
            this.widgetRepositoryProvider = DoubleCheck.provider(new WidgetRepository_Factory(contextProvider, prefsStorageProvider));
            // Despite the field name, this holds ProfileInteractor_Factory. The next line casts it
            // back to that concrete type, which the DomainModule factory's constructor requires.
            this.profileRepositoryProvider = new ProfileInteractor_Factory(authRepositoryProvider, calendarApiRepositoryProvider, dbRepositoryProvider, widgetRepositoryProvider, prefsStorageProvider, dataModuleProvider);
            // DoubleCheck makes the profile interactor one instance per component, even though
            // DomainModule_ProvideProfileInteractorFactory.get() calls the inner factory every
            // time.
            this.profileInteractorProvider = DoubleCheck.provider(new DomainModule_ProvideProfileInteractorFactory(domainModuleParam, (ProfileInteractor_Factory) profileRepositoryProvider));
            // Likewise, this holds ScheduleInteractor_Factory, which needs only the auth
            // repository; the next line casts it back to that type.
            this.scheduleRepositoryProvider = new ScheduleInteractor_Factory(authRepositoryProvider);
            this.scheduleInteractorProvider = DoubleCheck.provider(new DomainModule_ProvideScheduleInteractorFactory(domainModuleParam, (ScheduleInteractor_Factory) scheduleRepositoryProvider));
            // Raw widget interactor factory; the next line wraps it and caches the result for the
            // widget service.
            this.widgetInteractorProvider = new CalendarWidgetInteractor_Factory(authRepositoryProvider, calendarApiRepositoryProvider, dbRepositoryProvider, widgetRepositoryProvider, prefsStorageProvider);
            this.calendarWidgetInteractorProvider = DoubleCheck.provider(new DomainModule_ProvideCalendarWidgetInteractorFactory(domainModuleParam, (CalendarWidgetInteractor_Factory) widgetInteractorProvider));
            // These two are not cached, so each get() asks the factory again. The intent parser
            // factory always returns a new MeetingIntentParser.
            this.startMeetingDataMapperProvider = new DomainModule_ProvideStartMeetingDataMapperFactory(domainModuleParam, contextProvider);
            this.meetingIntentParserProvider = new DomainModule_ProvideMeetingIntentParserFactory(domainModuleParam);
            this.meetingIntentProvider = MeetingIntentParser_Factory.create();
            this.uiCalendarDataMapperProvider = new UiCalendarDataMapper_Factory();
            this.dateMapperProvider = new DateMapper_Factory();
        }

        @Override
        public final void injectAppWidgetProvider(final AppWidgetViewProvider provider) {
            // Builds a new CalendarWidgetInteractor on each call instead of reading
            // calendarWidgetInteractorProvider, so every widget provider instance gets its own
            // interactor. The repositories and prefs storage passed in are the component's cached
            // ones. The argument order must match the constructor: auth, calendar API, database,
            // widget, prefs.
            provider.interactor = new CalendarWidgetInteractor((IAuthRepository) this.authRepositoryProvider.get(), (ICalendarApiRepository) this.calendarApiRepositoryProvider.get(), (IDBRepository) this.dbRepositoryProvider.get(), (IWidgetRepository) this.widgetRepositoryProvider.get(), (PrefsStorage) this.prefsStorageProvider.get());
        }

        @Override
        public final void injectCalendarWidgetService(final CalendarWidgetService calendarWidgetService) {
            // Unlike the widget provider, the service receives the cached interactor, which is the
            // same object on every injection from this component.
            calendarWidgetService.interactor = (ICalendarWidgetInteractor) this.calendarWidgetInteractorProvider.get();
        }

        /**
         * DateMapper is a stateless object, so every fragment shares its one instance.
         */
        @Override
        public final void injectScheduleFragment(final ScheduleFragment scheduleFragment) {
            scheduleFragment.dateMapper = DateMapper.INSTANCE;
        }

        /**
         * Interactors, the start-meeting mapper and the intent parser come from providers.
         * CalendarDataMapper and UiCalendarDataMapper are created fresh for each injection.
         */
        @Override
        public final void injectFragmentViewModelFactory(final FragmentViewModelFactory fragmentViewModelFactory) {
            // Both interactors are cached, so every view model factory injected from this
            // component shares them.
            fragmentViewModelFactory.profileInteractor = (IProfileInteractor) this.profileInteractorProvider.get();
            fragmentViewModelFactory.scheduleInteractor = (IScheduleInteractor) this.scheduleInteractorProvider.get();
            // Built directly from the component's Context rather than through a provider.
            fragmentViewModelFactory.calendarDataMapper = new CalendarDataMapper((Context) this.contextProvider.get());
            fragmentViewModelFactory.uiCalendarDataMapper = new UiCalendarDataMapper();
            // The start-meeting mapper and the intent parser come from uncached providers, so each
            // injection asks their factories again.
            fragmentViewModelFactory.startMeetingDataMapper = (StartMeetingDataMapper) this.startMeetingDataMapperProvider.get();
            fragmentViewModelFactory.intentParser = (MeetingIntentParser) this.meetingIntentParserProvider.get();
            fragmentViewModelFactory.dateMapper = DateMapper.INSTANCE;
        }
    }
}
