/*
 * Builds NotificationsBroadcastInteractor objects from ten providers, one for each constructor
 * argument. Unlike the factories that use dagger.internal.Provider, this one takes
 * javax.inject.Provider and has no scope or qualifier metadata annotations. Each get() asks every
 * provider once, in constructor order, and passes the values to newInstance. newInstance calls the
 * constructor, so each get() yields a new interactor. create() builds the same factory as the
 * constructor.
 */
package net.evvotec.sip.domain.interactors.notifications;

import android.content.Context;

import androidx.work.WorkManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.evvotec.sip.data.datasource.storages.IGlobalStorage;
import net.evvotec.sip.domain.analytics.AnalyticsParametersStorageHelper;
import net.evvotec.sip.domain.interactors.call.ISoftphoneController;
import net.evvotec.sip.domain.model.call.mapper.CallsDataMapper;
import net.evvotec.sip.domain.repository.call.ICallHistoryRepository;
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository;
import net.evvotec.sip.domain.repository.notifications.INotificationsRepository;
import net.evvotec.sip.utils.ILogoutHelper;

public final class NotificationsBroadcastInteractor_Factory implements Factory<NotificationsBroadcastInteractor> {
    /**
     * The Context is used by the interactor to start services and activities, so whatever the
     * graph binds here must be able to do both.
     */
    private final Provider<Context> contextProvider;
    /**
     * The WorkManager value carries fast reply requests; a new interactor takes whatever instance
     * this provider returns at get() time.
     */
    private final Provider<WorkManager> workManagerProvider;
    private final Provider<IGlobalStorage> globalStorageProvider;
    private final Provider<ILogoutHelper> logoutHelperProvider;
    private final Provider<INotificationsRepository> notificationsRepositoryProvider;
    private final Provider<CallsDataMapper> callsDataMapperProvider;
    private final Provider<ICallHistoryRepository> callHistoryRepositoryProvider;
    private final Provider<IAppConfigRepository> appConfigRepositoryProvider;
    private final Provider<ISoftphoneController> softphoneControllerProvider;
    private final Provider<AnalyticsParametersStorageHelper> analyticsParametersStorageHelperProvider;

    /**
     * Ten arguments in the same order as the interactor's constructor; the order has to stay in
     * step with create() and newInstance().
     */
    public NotificationsBroadcastInteractor_Factory(Provider<Context> contextProvider, Provider<WorkManager> workManagerProvider, Provider<IGlobalStorage> globalStorageProvider, Provider<ILogoutHelper> logoutHelperProvider, Provider<INotificationsRepository> notificationsRepositoryProvider, Provider<CallsDataMapper> callsDataMapperProvider, Provider<ICallHistoryRepository> callHistoryRepositoryProvider, Provider<IAppConfigRepository> appConfigRepositoryProvider, Provider<ISoftphoneController> softphoneControllerProvider, Provider<AnalyticsParametersStorageHelper> analyticsParametersStorageHelperProvider) {
        this.contextProvider = contextProvider;
        this.workManagerProvider = workManagerProvider;
        this.globalStorageProvider = globalStorageProvider;
        this.logoutHelperProvider = logoutHelperProvider;
        this.notificationsRepositoryProvider = notificationsRepositoryProvider;
        this.callsDataMapperProvider = callsDataMapperProvider;
        this.callHistoryRepositoryProvider = callHistoryRepositoryProvider;
        this.appConfigRepositoryProvider = appConfigRepositoryProvider;
        this.softphoneControllerProvider = softphoneControllerProvider;
        this.analyticsParametersStorageHelperProvider = analyticsParametersStorageHelperProvider;
    }

    @Override
    public NotificationsBroadcastInteractor get() {
        // Providers are asked in this fixed order on every call, so a provider with side effects
        // on get() runs them each time an interactor is built.
        return newInstance(contextProvider.get(), workManagerProvider.get(), globalStorageProvider.get(), logoutHelperProvider.get(), notificationsRepositoryProvider.get(), callsDataMapperProvider.get(), callHistoryRepositoryProvider.get(), appConfigRepositoryProvider.get(), softphoneControllerProvider.get(), analyticsParametersStorageHelperProvider.get());
    }

    /**
     * Same result as the constructor with these ten providers.
     */
    public static NotificationsBroadcastInteractor_Factory create(Provider<Context> contextProvider, Provider<WorkManager> workManagerProvider, Provider<IGlobalStorage> globalStorageProvider, Provider<ILogoutHelper> logoutHelperProvider, Provider<INotificationsRepository> notificationsRepositoryProvider, Provider<CallsDataMapper> callsDataMapperProvider, Provider<ICallHistoryRepository> callHistoryRepositoryProvider, Provider<IAppConfigRepository> appConfigRepositoryProvider, Provider<ISoftphoneController> softphoneControllerProvider, Provider<AnalyticsParametersStorageHelper> analyticsParametersStorageHelperProvider) {
        return new NotificationsBroadcastInteractor_Factory(contextProvider, workManagerProvider, globalStorageProvider, logoutHelperProvider, notificationsRepositoryProvider, callsDataMapperProvider, callHistoryRepositoryProvider, appConfigRepositoryProvider, softphoneControllerProvider, analyticsParametersStorageHelperProvider);
    }

    /**
     * Builds an interactor directly from ready values; nothing is checked or resolved here, and
     * each argument reaches the matching constructor parameter as given.
     */
    public static NotificationsBroadcastInteractor newInstance(Context context, WorkManager workManager, IGlobalStorage globalStorage, ILogoutHelper logoutHelper, INotificationsRepository notificationsRepository, CallsDataMapper callsDataMapper, ICallHistoryRepository callHistoryRepository, IAppConfigRepository appConfigRepository, ISoftphoneController softphoneController, AnalyticsParametersStorageHelper analyticsParametersStorageHelper) {
        return new NotificationsBroadcastInteractor(context, workManager, globalStorage, logoutHelper, notificationsRepository, callsDataMapper, callHistoryRepository, appConfigRepository, softphoneController, analyticsParametersStorageHelper);
    }
}
