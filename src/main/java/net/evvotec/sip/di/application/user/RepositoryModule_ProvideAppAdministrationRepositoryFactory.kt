/*
 * Produces an AppAdministrationRepository for Dagger by combining the AppAdministrationApi
 * interface with the IRemoteConfig source, and returns it as IAppAdministrationRepository.
 */
package net.evvotec.sip.di.application.user

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.data.datasource.remoteconfig.IRemoteConfig
import net.evvotec.sip.data.datasource.rest.apis.api.AppAdministrationApi
import net.evvotec.sip.data.repository.administration.AppAdministrationRepository
import net.evvotec.sip.domain.repository.administration.IAppAdministrationRepository

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public class RepositoryModule_ProvideAppAdministrationRepositoryFactory(
  public val apiProvider: Provider<AppAdministrationApi>,
  public val remoteConfigProvider: Provider<IRemoteConfig>,
) : Factory<IAppAdministrationRepository> {
  /**
   * The factory holds nothing but its two providers, so each call yields a new repository built on
   * whatever API and remote config objects those providers return.
   */
  public override fun `get`(): IAppAdministrationRepository {
    val api: AppAdministrationApi = apiProvider.get()
    val remoteConfig: IRemoteConfig = remoteConfigProvider.get()
    return AppAdministrationRepository(api, remoteConfig)
  }
}
