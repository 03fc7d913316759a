/*
 * Returns the same base URL constant on every call. The value has a path and ends in a slash,
 * which Retrofit requires of a base URL with a path, so keep that slash when editing it.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RestApiModule_ProvideStsBaseUrlFactory implements Factory<String> {
    public final RestApiModule module;

    public RestApiModule_ProvideStsBaseUrlFactory(RestApiModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        return "https://login.voip.example/user/";
    }
}
