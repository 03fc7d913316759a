/*
 * Produces an AboutRepository for Dagger from a ControlPanelSettingsApi and an IAboutStorage, and
 * exposes it as IAboutRepository.
 */
package net.evvotec.sip.di.application.user

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.data.datasource.rest.apis.api.ControlPanelSettingsApi
import net.evvotec.sip.data.datasource.storages.IAboutStorage
import net.evvotec.sip.data.repository.about.AboutRepository
import net.evvotec.sip.domain.repository.about.IAboutRepository

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public class RepositoryModule_ProvideAboutRepositoryFactory(
  public val apiProvider: Provider<ControlPanelSettingsApi>,
  public val storageProvider: Provider<IAboutStorage>,
) : Factory<IAboutRepository> {
  /**
   * Both dependencies are fetched on every call and a new AboutRepository is built each time. The
   * API is passed first and the storage second, matching the order of the constructor's
   * parameters.
   */
  public override fun `get`(): IAboutRepository {
    val api: ControlPanelSettingsApi = apiProvider.get()
    val storage: IAboutStorage = storageProvider.get()
    return AboutRepository(api, storage)
  }
}
