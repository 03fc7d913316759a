/*
 * Dagger factory that builds a new VoiceV2Gateway on each get() call from the current and legacy
 * V2 voice APIs its two providers supply.
 */
package net.evvotec.sip.di.application

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.data.datasource.rest.apis.apiV2.VoiceV2Api
import net.evvotec.sip.data.datasource.rest.apis.apiV2.VoiceV2ApiLegacy
import net.evvotec.sip.data.datasource.rest.gateways.voice.impl.VoiceV2Gateway

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RestApiGatewaysModule_ProvideVoiceV2GatewayFactory(
    val module: RestApiGatewaysModule,
    val voiceV2ApiLegacyProvider: Provider<VoiceV2ApiLegacy>,
    val voiceV2ApiProvider: Provider<VoiceV2Api>
) : Factory<VoiceV2Gateway> {
    override fun get(): VoiceV2Gateway {
        val voiceV2ApiLegacy = voiceV2ApiLegacyProvider.get()
        val voiceV2Api = voiceV2ApiProvider.get()
        // The constructor takes the current API first and the legacy API second, the reverse of
        // the order the providers are read above.
        return VoiceV2Gateway(voiceV2Api, voiceV2ApiLegacy)
    }
}
