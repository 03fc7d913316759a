package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import net.evvotec.sip.data.utils.rx.RestApiTransformers;

/**
 * Builds the REST API transformers after clearing the module's holder.
 */
@DaggerGenerated
public final class UtilsModule_ProvideRestApiTransformersFactory implements Factory {
    public final UtilsModule module;

    public UtilsModule_ProvideRestApiTransformersFactory(UtilsModule utilsModule) {
        this.module = utilsModule;
    }

    @Override
    public final Object get() {
        // Runs on every call; a null module or holder throws a NullPointerException here before
        // anything is built.
        this.module.holder.set(null);
        return new RestApiTransformers();
    }
}
