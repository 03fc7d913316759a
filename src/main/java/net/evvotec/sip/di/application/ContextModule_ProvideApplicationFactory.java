package net.evvotec.sip.di.application;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ContextModule_ProvideApplicationFactory implements Factory<Application> {
    public final ContextModule module;

    public ContextModule_ProvideApplicationFactory(ContextModule module) {
        this.module = module;
    }

    /**
     * Returns the application instance the module was built with; every call gives the same one.
     */
    @Override
    public final Application get() {
        return module.app;
    }
}
