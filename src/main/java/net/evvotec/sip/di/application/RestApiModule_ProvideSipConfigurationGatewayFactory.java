/*
 * Exposes the VoiceV2Gateway as the SIP configuration gateway by returning the provider's instance
 * unchanged instead of building anything new.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

import net.evvotec.sip.data.datasource.rest.gateways.voice.impl.VoiceV2Gateway;

@DaggerGenerated
public final class RestApiModule_ProvideSipConfigurationGatewayFactory implements Factory {
    public final RestApiModule module;
    public final Provider<VoiceV2Gateway> voiceV2GatewayProvider;

    public RestApiModule_ProvideSipConfigurationGatewayFactory(RestApiModule restApiModule, Provider<VoiceV2Gateway> provider) {
        this.module = restApiModule;
        this.voiceV2GatewayProvider = provider;
    }

    @Override
    public final Object get() {
        RestApiModule restApiModule = this.module;
        VoiceV2Gateway gateway = this.voiceV2GatewayProvider.get();
        Objects.requireNonNull(restApiModule);
        // Rejects a null gateway with Dagger's standard message, since this binding is not marked
        // nullable; the module check above runs only after the gateway is resolved.
        Objects.requireNonNull(gateway, "Cannot return null from a non-@Nullable @Provides method");
        return gateway;
    }
}
