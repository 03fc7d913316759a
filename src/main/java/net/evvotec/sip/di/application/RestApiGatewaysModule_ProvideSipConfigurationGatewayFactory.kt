/*
 * Dagger factory that answers requests for ISipConfigurationGateway with the object the
 * VoiceV2Gateway provider returns, so both types resolve to one gateway implementation.
 */
package net.evvotec.sip.di.application

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.data.datasource.rest.gateways.voice.ISipConfigurationGateway
import net.evvotec.sip.data.datasource.rest.gateways.voice.impl.VoiceV2Gateway

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RestApiGatewaysModule_ProvideSipConfigurationGatewayFactory(
    val module: RestApiGatewaysModule,
    val voiceV2GatewayProvider: Provider<VoiceV2Gateway>
) : Factory<ISipConfigurationGateway> {
    /**
     * Nothing is built here, so whether callers share an instance depends on how the
     * VoiceV2Gateway provider is scoped.
     */
    override fun get(): ISipConfigurationGateway {
        // The V2 voice gateway also serves as the SIP configuration gateway
        return voiceV2GatewayProvider.get()
    }
}
