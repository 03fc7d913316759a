/*
 * Dagger factory whose get() returns a constant base URL for the legacy path, ending in a slash,
 * and the same string on every call.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RestApiModule_ProvideApiBaseUrlLegacyFactory implements Factory<String> {
    public final RestApiModule module;

    public RestApiModule_ProvideApiBaseUrlLegacyFactory(RestApiModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        return "https://api.whitelabel.example/legacy/";
    }
}
