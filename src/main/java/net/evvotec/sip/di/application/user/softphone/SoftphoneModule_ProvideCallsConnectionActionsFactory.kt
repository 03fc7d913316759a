/*
 * Exposes the ICallsConnectionActionsProxy binding under the ICallsConnectionActions type, so code
 * that asks for the actions interface receives the proxy object.
 */
package net.evvotec.sip.di.application.user.softphone

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.service.call.ICallsConnectionActions
import net.evvotec.sip.service.call.ICallsConnectionActionsProxy

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class SoftphoneModule_ProvideCallsConnectionActionsFactory(
    private val module: SoftphoneModule,
    private val proxyProvider: Provider<ICallsConnectionActionsProxy>,
) : Factory<ICallsConnectionActions> {
    /**
     * Returns exactly what the proxy provider gives, with no wrapping, so the result is a single
     * instance only if that binding is.
     */
    override fun get(): ICallsConnectionActions = proxyProvider.get()
}
