/*
 * Builds a new VoiceV2Gateway on each get call from the current and legacy VoiceV2 APIs plus the
 * REST API transformers.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

import net.evvotec.sip.data.datasource.rest.apis.apiV2.rx1.VoiceV2Api;
import net.evvotec.sip.data.datasource.rest.apis.apiV2.rx1.VoiceV2ApiLegacy;
import net.evvotec.sip.data.datasource.rest.gateways.voice.impl.VoiceV2Gateway;
import net.evvotec.sip.data.utils.rx.RestApiTransformers;

@DaggerGenerated
public final class RestApiModule_ProvideVoiceV2GatewayFactory implements Factory {
    public final RestApiModule module;
    public final Provider<RestApiTransformers> restApiTransformersProvider;
    public final Provider<VoiceV2ApiLegacy> voiceV2ApiLegacyProvider;
    public final Provider<VoiceV2Api> voiceV2ApiProvider;

    /**
     * The constructor takes the legacy API before the current one, the reverse of the order the
     * gateway constructor uses.
     */
    public RestApiModule_ProvideVoiceV2GatewayFactory(RestApiModule restApiModule, Provider<VoiceV2ApiLegacy> provider, Provider<VoiceV2Api> provider2, Provider<RestApiTransformers> provider3) {
        this.module = restApiModule;
        this.voiceV2ApiLegacyProvider = provider;
        this.voiceV2ApiProvider = provider2;
        this.restApiTransformersProvider = provider3;
    }

    @Override
    public final Object get() {
        RestApiModule restApiModule = this.module;
        // Dependencies are resolved legacy first, then the current API and the transformers, all
        // before the module null check.
        VoiceV2ApiLegacy legacy = this.voiceV2ApiLegacyProvider.get();
        VoiceV2Api api = this.voiceV2ApiProvider.get();
        RestApiTransformers transformers = this.restApiTransformersProvider.get();
        Objects.requireNonNull(restApiModule);
        // The current API goes first and the legacy API second, matching the gateway's parameters
        // rather than the fetch order above.
        return new VoiceV2Gateway(api, legacy, transformers);
    }
}
