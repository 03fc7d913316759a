/*
 * Supplies the push service gateway. Each get() builds a VoiceV2Gateway from both the current
 * VoiceV2Api and the VoiceV2ApiLegacy client, so the gateway can reach either API. It is exposed
 * only as IPushServiceGateway, the type the push repository factory asks for.
 */
package net.evvotec.sip.di.application.user

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.data.datasource.rest.apis.apiV2.VoiceV2Api
import net.evvotec.sip.data.datasource.rest.apis.apiV2.VoiceV2ApiLegacy
import net.evvotec.sip.data.datasource.rest.gateways.voice.IPushServiceGateway
import net.evvotec.sip.data.datasource.rest.gateways.voice.impl.VoiceV2Gateway

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RepositoryModule_ProvideIPushServiceGatewayFactory(
    val module: RepositoryModule,
    val voiceV2Api: Provider<VoiceV2Api>,
    val voiceV2ApiLegacy: Provider<VoiceV2ApiLegacy>
) : Factory<IPushServiceGateway> {

    override fun get(): IPushServiceGateway {
        // The current API comes first and the legacy API second, matching the VoiceV2Gateway
        // constructor.
        return VoiceV2Gateway(voiceV2Api.get(), voiceV2ApiLegacy.get())
    }
}
