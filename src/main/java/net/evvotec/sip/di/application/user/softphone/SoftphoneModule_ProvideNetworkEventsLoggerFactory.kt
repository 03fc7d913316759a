/*
 * Supplies NetworkEventsLogger to Dagger from the Android context, a network repository, the
 * softphone state manager and the app state repository. Unlike the other three inputs, the network
 * repository comes from a NetworkRepository_Factory instance rather than a Provider interface. The
 * resulting logger is in turn one of the dependencies taken by the softphone interactor factory.
 */
package net.evvotec.sip.di.application.user.softphone

import android.content.Context
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.data.repository.device.NetworkRepository_Factory
import net.evvotec.sip.domain.interactors.softphone.ISoftphoneStateManager
import net.evvotec.sip.domain.interactors.softphone.log.NetworkEventsLogger
import net.evvotec.sip.domain.repository.app.IAppStateRepository

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class SoftphoneModule_ProvideNetworkEventsLoggerFactory(
    module: SoftphoneModule,
    private val contextProvider: Provider<@JvmSuppressWildcards Context>,
    private val networkRepositoryProvider: NetworkRepository_Factory,
    private val stateManagerProvider: Provider<@JvmSuppressWildcards ISoftphoneStateManager>,
    private val appStateRepositoryProvider: Provider<@JvmSuppressWildcards IAppStateRepository>,
) : Factory<NetworkEventsLogger> {
    /**
     * Builds a new logger on each call, resolving its four inputs in constructor order.
     */
    override fun get(): NetworkEventsLogger =
        NetworkEventsLogger(
            contextProvider.get(),
            networkRepositoryProvider.get(),
            stateManagerProvider.get(),
            appStateRepositoryProvider.get(),
        )
}
