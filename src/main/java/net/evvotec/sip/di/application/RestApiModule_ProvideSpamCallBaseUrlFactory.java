/*
 * Supplies a fixed base URL string that get returns unchanged every time without reading the
 * module, so pointing elsewhere means editing the literal.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RestApiModule_ProvideSpamCallBaseUrlFactory implements Factory<String> {
    public final RestApiModule module;

    public RestApiModule_ProvideSpamCallBaseUrlFactory(RestApiModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        return "https://call-reputation.voip.example";
    }
}
