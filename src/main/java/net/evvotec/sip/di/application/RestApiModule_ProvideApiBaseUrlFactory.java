/*
 * Dagger factory whose get() returns a fixed base URL constant ending in a slash, giving the same
 * string on every call whatever the module holds.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RestApiModule_ProvideApiBaseUrlFactory implements Factory<String> {
    public final RestApiModule module;

    public RestApiModule_ProvideApiBaseUrlFactory(RestApiModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        return "https://api.whitelabel.example/";
    }
}
