package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ContextModule_ProvideApplicationFactory implements Factory {
    @Override
    public final Object get() {
        throw null;
    }
}
