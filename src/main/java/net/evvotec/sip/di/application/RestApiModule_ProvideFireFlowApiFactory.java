package net.evvotec.sip.di.application;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

import net.evvotec.sip.data.datasource.rest.apis.fireflow.FireFlowApi;
import net.evvotec.sip.data.model.quality.fireflow.mapper.FireFlowMapper;
import net.evvotec.sip.data.model.quality.fireflow.mapper.FireFlowReportCompressor;
import net.evvotec.sip.utils.time.ITime;

/**
 * Builds the FireFlow API. FireFlowApi takes no mapper or compressor, so the Gson and clock it
 * fetches are not passed on.
 */
@DaggerGenerated
public final class RestApiModule_ProvideFireFlowApiFactory implements Factory {
    public final Provider<Gson> gsonProvider;
    public final RestApiModule module;
    public final Provider<ITime> timeProvider;

    public RestApiModule_ProvideFireFlowApiFactory(RestApiModule restApiModule, Provider<Gson> provider, Provider<ITime> provider2) {
        this.module = restApiModule;
        this.gsonProvider = provider;
        this.timeProvider = provider2;
    }

    @Override
    public final Object get() {
        RestApiModule restApiModule = this.module;
        // Gson and time are fetched before the module null check, so their providers run even if
        // the module is missing.
        Gson gson = this.gsonProvider.get();
        ITime time = this.timeProvider.get();
        Objects.requireNonNull(restApiModule);
        // The API is built with no arguments; gson and time are resolved but not passed on.
        return new FireFlowApi();
    }
}
