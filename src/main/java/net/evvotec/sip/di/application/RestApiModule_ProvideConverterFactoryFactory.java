/*
 * Wraps the injected Gson in a Retrofit converter factory, so request and response bodies are
 * serialised with that Gson's settings, and writes a log line each time one is made.
 */
package net.evvotec.sip.di.application;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RestApiModule_ProvideConverterFactoryFactory implements Factory<Converter.Factory> {
    public final RestApiModule module;
    public final Provider<Gson> gsonProvider;

    public RestApiModule_ProvideConverterFactoryFactory(RestApiModule module,
            Provider<Gson> gsonProvider) {
        this.module = module;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public Converter.Factory get() {
        Gson gson = gsonProvider.get();
        // Uses the module's logger, so get needs a module whose logger is set. The line is written
        // after the Gson is fetched and before the converter is built.
        module.logger.log("[RestApiModule.provideConverterFactory]");
        // Throws NullPointerException("gson == null") when gson is null
        return GsonConverterFactory.create(gson);
    }
}
