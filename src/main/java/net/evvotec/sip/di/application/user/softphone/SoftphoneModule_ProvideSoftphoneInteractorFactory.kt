/*
 * Supplies ISoftphoneInteractor to Dagger by building a SoftphoneInteractor from seventeen
 * dependencies covering storage, contacts, configuration, accounts, softphone state, the user
 * session, notifications, analytics, app state, WorkManager, networking, rejected calls and
 * network event logging. Unlike the other factories shown, it writes a log entry through the
 * module's logger on every get(). Its get() runs three fixed steps: it resolves every provider
 * into a local, logs, then constructs. The network events logger it receives comes from its own
 * factory, which also takes a state manager and an app state repository.
 */
package net.evvotec.sip.di.application.user.softphone

import android.content.Context
import androidx.work.WorkManager
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.data.datasource.storages.IGlobalStorage
import net.evvotec.sip.di.application.user.UserSessionManager
import net.evvotec.sip.domain.analytics.SipAnalyticsHelper
import net.evvotec.sip.domain.analytics.call.ICallAnalyticsHelper
import net.evvotec.sip.domain.interactors.softphone.ISoftphoneInteractor
import net.evvotec.sip.domain.interactors.softphone.ISoftphoneStateManager
import net.evvotec.sip.domain.interactors.softphone.SoftphoneInteractor
import net.evvotec.sip.domain.interactors.softphone.log.NetworkEventsLogger
import net.evvotec.sip.domain.model.call.mapper.CallsDataMapper
import net.evvotec.sip.domain.repository.app.IAppStateRepository
import net.evvotec.sip.domain.repository.auth.IAccountRepository
import net.evvotec.sip.domain.repository.call.IRejectedCallsRepository
import net.evvotec.sip.domain.repository.configuration.IConfigurationRepository
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository
import net.evvotec.sip.domain.repository.device.INetworkRepository
import net.evvotec.sip.domain.repository.notifications.INotificationsRepository

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class SoftphoneModule_ProvideSoftphoneInteractorFactory(
    private val module: SoftphoneModule,
    private val contextProvider: Provider<@JvmSuppressWildcards Context>,
    private val globalStorageProvider: Provider<@JvmSuppressWildcards IGlobalStorage>,
    private val contactRepositoryProvider: Provider<@JvmSuppressWildcards IContactRepository>,
    private val configurationRepositoryProvider: Provider<IConfigurationRepository>,
    private val callsDataMapperProvider: Provider<@JvmSuppressWildcards CallsDataMapper>,
    private val accountRepositoryProvider: Provider<IAccountRepository>,
    private val stateManagerProvider: Provider<@JvmSuppressWildcards ISoftphoneStateManager>,
    private val userSessionManagerProvider: Provider<UserSessionManager>,
    private val notificationsRepositoryProvider: Provider<@JvmSuppressWildcards INotificationsRepository>,
    private val appConfigRepositoryProvider: Provider<IAppConfigRepository>,
    private val sipAnalyticsHelperProvider: Provider<SipAnalyticsHelper>,
    private val callAnalyticsHelperProvider: Provider<ICallAnalyticsHelper>,
    private val appStateRepositoryProvider: Provider<@JvmSuppressWildcards IAppStateRepository>,
    private val workManagerProvider: Provider<WorkManager>,
    private val networkRepositoryProvider: Provider<@JvmSuppressWildcards INetworkRepository>,
    private val rejectedCallsRepositoryProvider: Provider<@JvmSuppressWildcards IRejectedCallsRepository>,
    private val networkEventsLoggerProvider: Provider<@JvmSuppressWildcards NetworkEventsLogger>,
) : Factory<ISoftphoneInteractor> {
    // Resolving into locals first, rather than inline in the constructor call, is what lets the
    // log sit between resolution and construction. If any provider throws, the remaining providers
    // are skipped and no log entry is written.
    override fun get(): ISoftphoneInteractor {
        // All dependencies are resolved before the module logs the creation
        val context = contextProvider.get()
        val globalStorage = globalStorageProvider.get()
        val contactRepository = contactRepositoryProvider.get()
        val configurationRepository = configurationRepositoryProvider.get()
        val callsDataMapper = callsDataMapperProvider.get()
        val accountRepository = accountRepositoryProvider.get()
        val stateManager = stateManagerProvider.get()
        val userSessionManager = userSessionManagerProvider.get()
        val notificationsRepository = notificationsRepositoryProvider.get()
        val appConfigRepository = appConfigRepositoryProvider.get()
        val sipAnalyticsHelper = sipAnalyticsHelperProvider.get()
        val callAnalyticsHelper = callAnalyticsHelperProvider.get()
        val appStateRepository = appStateRepositoryProvider.get()
        val workManager = workManagerProvider.get()
        val networkRepository = networkRepositoryProvider.get()
        val rejectedCallsRepository = rejectedCallsRepositoryProvider.get()
        // NetworkEventsLogger also depends on a state manager and an app state repository. This
        // factory does not pass its own along, so whether they match the ones resolved above
        // depends on how those bindings are scoped.
        val networkEventsLogger = networkEventsLoggerProvider.get()
        // A log entry therefore shows that all seventeen dependencies were obtained, not that
        // SoftphoneInteractor construction succeeded, because the constructor runs after it. One
        // entry is written for each get() call.
        module.logger.log("[SoftphoneModule.provideSoftphoneInteractor]")
        // Arguments are passed by position in the same order the locals were resolved. Each call
        // yields a new interactor, and this factory caches nothing.
        return SoftphoneInteractor(
            context,
            globalStorage,
            contactRepository,
            configurationRepository,
            callsDataMapper,
            accountRepository,
            stateManager,
            userSessionManager,
            notificationsRepository,
            appConfigRepository,
            sipAnalyticsHelper,
            callAnalyticsHelper,
            appStateRepository,
            workManager,
            networkRepository,
            rejectedCallsRepository,
            networkEventsLogger,
        )
    }
}
