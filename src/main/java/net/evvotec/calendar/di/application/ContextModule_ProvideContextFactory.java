/*
 * Supplies the Context held by a ContextModule to Dagger, reading it from the module again on each
 * get call.
 */
package net.evvotec.calendar.di.application;

import android.content.Context;

import dagger.internal.Factory;

import java.util.Objects;

public final class ContextModule_ProvideContextFactory implements Factory {
    public final ContextModule module;

    public ContextModule_ProvideContextFactory(ContextModule contextModule) {
        this.module = contextModule;
    }

    @Override
    public final Object get() {
        Context context = this.module.getContext();
        // A null context fails here with Dagger's message for non-nullable providers instead of
        // being injected.
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
        return context;
    }
}
