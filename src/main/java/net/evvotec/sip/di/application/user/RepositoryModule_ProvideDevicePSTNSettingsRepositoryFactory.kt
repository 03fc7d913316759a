/*
 * Builds a DevicePSTNSettingsRepository around the call-through API. It is returned as
 * IDevicePSTNSettingsRepository, and the API is read from its provider each time.
 */
package net.evvotec.sip.di.application.user

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.data.datasource.rest.apis.api.CallThroughApi
import net.evvotec.sip.data.repository.settings.DevicePSTNSettingsRepository
import net.evvotec.sip.domain.repository.settings.IDevicePSTNSettingsRepository

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public class RepositoryModule_ProvideDevicePSTNSettingsRepositoryFactory(
  @JvmField val callThroughApiProvider: Provider<CallThroughApi>
) : Factory<IDevicePSTNSettingsRepository> {
  public override fun `get`(): IDevicePSTNSettingsRepository {
    val callThroughApi: CallThroughApi = callThroughApiProvider.get()
    // Nothing is kept between calls, so each get() returns a separate repository instance.
    return DevicePSTNSettingsRepository(callThroughApi)
  }
}
