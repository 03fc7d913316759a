/*
 * Exposes the SoftphoneDispatcher binding as ISoftphoneService by returning the provider's object
 * unchanged.
 */
package net.evvotec.sip.di.application.user.softphone

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.domain.interactors.call.ISoftphoneService
import net.evvotec.sip.domain.interactors.softphone.SoftphoneDispatcher

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class SoftphoneModule_ProvideSoftphoneServiceFactory(
    private val module: SoftphoneModule,
    private val dispatcherProvider: Provider<SoftphoneDispatcher>,
) : Factory<ISoftphoneService> {
    /**
     * The result's identity follows the dispatcher binding, which also backs the controller and
     * connection state interfaces.
     */
    override fun get(): ISoftphoneService = dispatcherProvider.get()
}
