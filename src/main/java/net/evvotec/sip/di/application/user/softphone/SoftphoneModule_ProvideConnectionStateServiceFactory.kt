/*
 * Exposes the SoftphoneDispatcher binding as IConnectionStateService. The controller and service
 * factories do the same from a dispatcher provider, so one dispatcher type serves all three
 * interfaces.
 */
package net.evvotec.sip.di.application.user.softphone

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.domain.interactors.call.IConnectionStateService
import net.evvotec.sip.domain.interactors.softphone.SoftphoneDispatcher

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class SoftphoneModule_ProvideConnectionStateServiceFactory(
    private val module: SoftphoneModule,
    private val dispatcherProvider: Provider<SoftphoneDispatcher>,
) : Factory<IConnectionStateService> {
    /**
     * No new object is made here; the result's identity follows the dispatcher provider.
     */
    override fun get(): IConnectionStateService = dispatcherProvider.get()
}
