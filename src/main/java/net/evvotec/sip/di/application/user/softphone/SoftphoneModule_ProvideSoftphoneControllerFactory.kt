/*
 * Exposes the SoftphoneDispatcher binding as ISoftphoneController by returning the provider's
 * object unchanged, so calls made through the controller interface reach the dispatcher.
 */
package net.evvotec.sip.di.application.user.softphone

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.domain.interactors.call.ISoftphoneController
import net.evvotec.sip.domain.interactors.softphone.SoftphoneDispatcher

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class SoftphoneModule_ProvideSoftphoneControllerFactory(
    private val module: SoftphoneModule,
    private val dispatcherProvider: Provider<SoftphoneDispatcher>,
) : Factory<ISoftphoneController> {
    /**
     * Creates nothing; the result is whatever object the dispatcher provider returns.
     */
    override fun get(): ISoftphoneController = dispatcherProvider.get()
}
