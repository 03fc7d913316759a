/*
 * Builds a MessagingServiceManager on demand. get pulls the work manager, app config repository,
 * user session manager and messaging analytics helper from their providers and passes them
 * positionally to the constructor.
 */
package net.evvotec.sip.di.application

import androidx.work.WorkManager
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import javax.inject.Provider
import net.evvotec.sip.di.application.user.UserSessionManager
import net.evvotec.sip.domain.analytics.MessagingAnalyticsHelper
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository
import net.evvotec.sip.ui.service.messaging.MessagingServiceManager

@DaggerGenerated
class ServiceManagersModule_ProvidesMessagingServiceManagerFactory(
    val module: ServiceManagersModule,
    val workManagerProvider: Provider<WorkManager>,
    val appConfigRepositoryProvider: Provider<IAppConfigRepository>,
    val userSessionManagerProvider: Provider<UserSessionManager>,
    val messagingAnalyticsHelperProvider: Provider<MessagingAnalyticsHelper>,
) : Factory<Any> {

    /**
     * Each call constructs a new MessagingServiceManager. Whether the four dependencies are shared
     * between calls depends on what their providers return.
     */
    override fun get(): Any {
        val workManager = workManagerProvider.get()
        val appConfigRepository = appConfigRepositoryProvider.get()
        val userSessionManager = userSessionManagerProvider.get()
        val messagingAnalyticsHelper = messagingAnalyticsHelperProvider.get()
        // Arguments follow the constructor's parameter order, so the provider reads above must
        // stay aligned with it.
        return MessagingServiceManager(workManager, appConfigRepository, userSessionManager, messagingAnalyticsHelper)
    }
}
