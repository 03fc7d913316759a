/*
 * Dagger factory whose get() returns a constant legacy base URL ending in a slash, the same string
 * on every call, whatever the module holds.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RestApiModule_ProvideApiV2LegacyBaseUrlFactory implements Factory<String> {
    public final RestApiModule module;

    public RestApiModule_ProvideApiV2LegacyBaseUrlFactory(RestApiModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        return "https://api.whitelabel.example/legacy/voice/";
    }
}
