/*
 * Builds a hunt groups repository on each get() call. It combines the voice API, a hunt groups
 * storage and a hunt groups data mapper. The API and mapper come from providers, while the storage
 * comes from the storage factory's own get(). All three are passed to the HuntGroupsRepository
 * constructor.
 */
package net.evvotec.sip.di.application.user

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.data.datasource.rest.apis.apiV2.VoiceV2Api
import net.evvotec.sip.data.datasource.storages.HuntGroupsStorage_Factory
import net.evvotec.sip.data.datasource.storages.IHuntGroupsStorage
import net.evvotec.sip.data.model.settings.huntgroups.HuntGroupsDataMapper
import net.evvotec.sip.data.repository.settings.HuntGroupsRepository
import net.evvotec.sip.domain.repository.settings.IHuntGroupsRepository

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public class RepositoryModule_ProvideHuntGroupsRepositoryFactory(
  @JvmField val voiceV2ApiProvider: Provider<VoiceV2Api>,
  @JvmField val huntGroupsStorageFactory: HuntGroupsStorage_Factory,
  @JvmField val huntGroupsDataMapperProvider: Provider<HuntGroupsDataMapper>
) : Factory<IHuntGroupsRepository> {
  public override fun `get`(): IHuntGroupsRepository {
    val voiceV2Api: VoiceV2Api = voiceV2ApiProvider.get()
    // The factory's product is cast to IHuntGroupsStorage, the type the repository constructor
    // takes. A product that does not implement it makes this throw ClassCastException.
    val huntGroupsStorage = huntGroupsStorageFactory.get() as IHuntGroupsStorage
    val huntGroupsDataMapper: HuntGroupsDataMapper = huntGroupsDataMapperProvider.get()
    // The argument order is API, storage, mapper. A new repository, with a storage object obtained
    // from the factory on this call, is returned each time.
    return HuntGroupsRepository(voiceV2Api, huntGroupsStorage, huntGroupsDataMapper)
  }
}
