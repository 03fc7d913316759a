package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.utils.http.RestApiServiceGenerator;

/**
 * Unlike its sibling factories, this one holds no module or providers.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RestApiModule_ProvideRestApiServiceGeneratorFactory implements Factory<RestApiServiceGenerator> {
    @Override
    public RestApiServiceGenerator get() {
        // Always throws a NullPointerException
        throw null;
    }
}
