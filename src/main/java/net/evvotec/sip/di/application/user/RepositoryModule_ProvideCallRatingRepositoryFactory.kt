/*
 * Builds the call analytics repository on demand. Each get() call reads, in turn, a voice API,
 * shared preferences, an analytics mapper, an analytics helper and a WorkManager from their
 * providers, then passes them to the CallAnalyticsRepository constructor. Nothing is cached here,
 * so every call yields a new repository. Whether the dependencies are shared between those
 * repositories depends only on how each provider is bound.
 */
package net.evvotec.sip.di.application.user

import androidx.work.WorkManager
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.data.datasource.rest.apis.apiV2.VoiceV2Api
import net.evvotec.sip.data.datasource.storages.preferences.ISharedPrefs
import net.evvotec.sip.data.repository.call.CallAnalyticsRepository
import net.evvotec.sip.domain.analytics.SipAnalyticsHelper
import net.evvotec.sip.domain.model.sip.SipAnalyticsMapper
import net.evvotec.sip.domain.repository.call.ICallAnalyticsRepository

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public class RepositoryModule_ProvideCallRatingRepositoryFactory(
  @Suppress("UNUSED_PARAMETER")
  module: RepositoryModule,
  @JvmField val voiceV2ApiProvider: Provider<VoiceV2Api>,
  @JvmField val sharedPrefsProvider: Provider<ISharedPrefs>,
  @JvmField val sipAnalyticsMapperProvider: Provider<SipAnalyticsMapper>,
  @JvmField val sipAnalyticsHelperProvider: Provider<SipAnalyticsHelper>,
  @JvmField val workManagerProvider: Provider<WorkManager>
) : Factory<ICallAnalyticsRepository> {
  public override fun `get`(): ICallAnalyticsRepository {
    val voiceV2Api: VoiceV2Api = voiceV2ApiProvider.get()
    val sharedPrefs: ISharedPrefs = sharedPrefsProvider.get()
    val sipAnalyticsMapper: SipAnalyticsMapper = sipAnalyticsMapperProvider.get()
    val sipAnalyticsHelper: SipAnalyticsHelper = sipAnalyticsHelperProvider.get()
    val workManager: WorkManager = workManagerProvider.get()
    // The arguments are positional and must stay in the order voice API, prefs, mapper, helper,
    // work manager. The order of the reads above does not affect the result, but a wrong order in
    // this call would misplace same-typed arguments or fail to compile.
    return CallAnalyticsRepository(voiceV2Api, sharedPrefs, sipAnalyticsMapper, sipAnalyticsHelper,
        workManager)
  }
}
