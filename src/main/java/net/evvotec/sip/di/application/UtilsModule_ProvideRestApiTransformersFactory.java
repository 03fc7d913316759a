package net.evvotec.sip.di.application;

import java.util.Objects;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import net.evvotec.sip.data.utils.rx.RestApiTransformers;

/**
 * Builds the REST API transformers after checking the module is present.
 */
@DaggerGenerated
public final class UtilsModule_ProvideRestApiTransformersFactory implements Factory<RestApiTransformers> {
    public final UtilsModule module;

    public UtilsModule_ProvideRestApiTransformersFactory(UtilsModule utilsModule) {
        this.module = utilsModule;
    }

    @Override
    public final RestApiTransformers get() {
        // Runs on every call; a null module throws a NullPointerException here before anything is
        // built.
        Objects.requireNonNull(this.module);
        return new RestApiTransformers();
    }
}
