/*
 * Builds a caller ID repository on each get() call from a voice API and a caller ID storage. The
 * storage comes from a concrete storage factory rather than a generic provider, so it is produced
 * by that factory's own get().
 */
package net.evvotec.sip.di.application.user

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.data.datasource.rest.apis.apiV2.VoiceV2Api
import net.evvotec.sip.data.datasource.storages.CallerIdStorage_Factory
import net.evvotec.sip.data.datasource.storages.ICallerIdStorage
import net.evvotec.sip.data.repository.settings.CallerIdRepository
import net.evvotec.sip.domain.repository.settings.ICallerIdRepository

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public class RepositoryModule_ProvideCallerIdRepositoryFactory(
  @JvmField val voiceV2ApiProvider: Provider<VoiceV2Api>,
  @JvmField val callerIdStorageFactory: CallerIdStorage_Factory
) : Factory<ICallerIdRepository> {
  public override fun `get`(): ICallerIdRepository {
    val voiceV2Api: VoiceV2Api = voiceV2ApiProvider.get()
    // The storage factory's product is cast to the storage interface that the repository
    // constructor accepts. The cast throws ClassCastException if the product does not implement
    // it.
    val callerIdStorage = callerIdStorageFactory.get() as ICallerIdStorage
    return CallerIdRepository(voiceV2Api, callerIdStorage)
  }
}
