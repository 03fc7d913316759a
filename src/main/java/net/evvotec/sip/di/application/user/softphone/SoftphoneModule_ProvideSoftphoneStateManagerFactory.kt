/*
 * Builds a new softphone state manager each time get() is called, by pulling a context, a network
 * repository, an app-state repository and an app-config repository from their injected providers
 * and handing them to the SoftphoneStateManager constructor. The instance is returned as
 * ISoftphoneStateManager, so callers see only the interface, and no instance is cached in this
 * factory.
 */
package net.evvotec.sip.di.application.user.softphone

import android.content.Context

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

import net.evvotec.sip.domain.interactors.softphone.ISoftphoneStateManager
import net.evvotec.sip.domain.interactors.softphone.SoftphoneStateManager
import net.evvotec.sip.domain.repository.app.IAppStateRepository
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository
import net.evvotec.sip.domain.repository.device.INetworkRepository

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class SoftphoneModule_ProvideSoftphoneStateManagerFactory(
    softphoneModule: SoftphoneModule,
    val contextProvider: Provider<Context>,
    val networkRepositoryProvider: Provider<INetworkRepository>,
    val appStateRepositoryProvider: Provider<IAppStateRepository>,
    val appConfigRepositoryProvider: Provider<IAppConfigRepository>
) : Factory<ISoftphoneStateManager> {

    /**
     * Each call resolves all four providers again, so whether dependencies are shared depends on
     * how the providers themselves are scoped.
     */
    override fun get(): ISoftphoneStateManager {
        val context = contextProvider.get()
        val networkRepository = networkRepositoryProvider.get()
        val appStateRepository = appStateRepositoryProvider.get()
        val appConfigRepository = appConfigRepositoryProvider.get()
        // The argument order must match the SoftphoneStateManager constructor.
        return SoftphoneStateManager(context, networkRepository, appStateRepository, appConfigRepository)
    }
}
