/*
 * Dagger factory whose get() returns a fixed user-profile base URL string ending in a slash,
 * identical on every call and independent of the module.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RestApiModule_ProvideApiUserProfileBaseUrlFactory implements Factory<String> {
    public final RestApiModule module;

    public RestApiModule_ProvideApiUserProfileBaseUrlFactory(RestApiModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        return "https://api.whitelabel.example/user-profile/";
    }
}
