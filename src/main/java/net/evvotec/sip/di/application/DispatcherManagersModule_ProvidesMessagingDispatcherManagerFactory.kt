/*
 * Builds the messaging dispatcher manager for Dagger. get() takes an app config repository and a
 * user session manager from their providers and asks the analytics helper factory for a helper. It
 * passes all three, in that order, to a new MessagingDispatcherManager, which it returns as
 * IMessagingDispatcherManager. Nothing is cached, so each get() call constructs a new manager.
 */
package net.evvotec.sip.di.application

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.di.application.user.UserSessionManager
import net.evvotec.sip.domain.analytics.MessagingAnalyticsHelper
import net.evvotec.sip.domain.analytics.MessagingAnalyticsHelper_Factory
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository
import net.evvotec.sip.ui.service.messaging.IMessagingDispatcherManager
import net.evvotec.sip.ui.service.messaging.MessagingDispatcherManager

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class DispatcherManagersModule_ProvidesMessagingDispatcherManagerFactory(
    val dispatcherManagersModule: DispatcherManagersModule,
    val appConfigRepositoryProvider: Provider<IAppConfigRepository>,
    val userSessionManagerProvider: Provider<UserSessionManager>,
    val messagingAnalyticsHelperFactory: MessagingAnalyticsHelper_Factory
) : Factory<IMessagingDispatcherManager> {
    override fun get(): IMessagingDispatcherManager {
        val appConfigRepository = appConfigRepositoryProvider.get()
        val userSessionManager = userSessionManagerProvider.get()
        // The helper comes from the concrete MessagingAnalyticsHelper_Factory rather than a
        // Provider, and it is requested again on every get() call.
        val messagingAnalyticHelper: MessagingAnalyticsHelper =
            messagingAnalyticsHelperFactory.get()
        return MessagingDispatcherManager(
            appConfigRepository,
            userSessionManager,
            messagingAnalyticHelper
        )
    }
}
