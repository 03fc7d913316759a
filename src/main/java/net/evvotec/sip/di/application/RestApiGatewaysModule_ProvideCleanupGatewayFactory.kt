/*
 * Exposes VoiceV2Gateway as the ICleanupGateway binding. get() returns whatever
 * voiceV2GatewayProvider supplies, with no wrapping, so cleanup callers receive that gateway
 * object itself.
 */
package net.evvotec.sip.di.application

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.data.datasource.rest.gateways.voice.ICleanupGateway
import net.evvotec.sip.data.datasource.rest.gateways.voice.impl.VoiceV2Gateway

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RestApiGatewaysModule_ProvideCleanupGatewayFactory(
    val restApiGatewaysModule: RestApiGatewaysModule,
    val voiceV2GatewayProvider: Provider<VoiceV2Gateway>
) : Factory<ICleanupGateway> {
    override fun get(): ICleanupGateway {
        return voiceV2GatewayProvider.get()
    }
}
