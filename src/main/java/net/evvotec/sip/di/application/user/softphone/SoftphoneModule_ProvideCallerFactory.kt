/*
 * Supplies ICaller to Dagger by building a CallerImpl from three provided dependencies: the
 * Android context, the app config repository and the calls data mapper. The factory stores only
 * these providers, so each dependency is requested only when get() runs.
 */
package net.evvotec.sip.di.application.user.softphone

import android.content.Context
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.domain.interactors.call.CallerImpl
import net.evvotec.sip.domain.interactors.call.ICaller
import net.evvotec.sip.domain.model.call.mapper.CallsDataMapper
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class SoftphoneModule_ProvideCallerFactory(
    module: SoftphoneModule,
    private val contextProvider: Provider<Context>,
    private val appConfigRepositoryProvider: Provider<IAppConfigRepository>,
    private val callsDataMapperProvider: Provider<CallsDataMapper>,
) : Factory<ICaller> {
    /**
     * Each call resolves the three providers in argument order and returns a new CallerImpl; the
     * factory caches nothing itself.
     */
    override fun get(): ICaller =
        CallerImpl(contextProvider.get(), appConfigRepositoryProvider.get(), callsDataMapperProvider.get())
}
