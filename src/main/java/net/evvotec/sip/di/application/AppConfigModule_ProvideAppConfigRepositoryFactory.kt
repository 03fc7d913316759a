/*
 * Provides the app config repository: each get reads messaging storage, SIP settings storage and
 * remote config from their providers and wraps them in a new HumanAppConfigRepository.
 */
package net.evvotec.sip.di.application

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.data.datasource.remoteconfig.IRemoteConfig
import net.evvotec.sip.data.datasource.storages.IMessagingStorage
import net.evvotec.sip.data.datasource.storages.ISipSettingsStorage
import net.evvotec.sip.data.datasource.storages.MessagingStorage_Factory
import net.evvotec.sip.data.repository.developer.settings.HumanAppConfigRepository
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class AppConfigModule_ProvideAppConfigRepositoryFactory(
    private val module: AppConfigModule,
    private val messagingStorageProvider: MessagingStorage_Factory,
    private val sipSettingsStorageProvider: Provider<ISipSettingsStorage>,
    private val remoteConfigProvider: Provider<IRemoteConfig>,
) : Factory<IAppConfigRepository> {
    override fun get(): IAppConfigRepository {
        val messagingStorage: IMessagingStorage = messagingStorageProvider.get()
        val sipSettingsStorage = sipSettingsStorageProvider.get()
        val remoteConfig = remoteConfigProvider.get()
        // Each call returns a new repository over whatever instances the three providers hand
        // back.
        return HumanAppConfigRepository(
            messagingStorage,
            sipSettingsStorage,
            remoteConfig
        )
    }
}
