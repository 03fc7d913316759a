/*
 * Dagger factory that supplies the application Context as a themed wrapper around the module's app
 * field. Every get() call builds a new ContextThemeWrapper instead of returning module.app itself.
 */
package net.evvotec.sip.di.application;

import android.content.Context;

import androidx.appcompat.view.ContextThemeWrapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ContextModule_ProvideContextFactory implements Factory<Context> {
    /**
     * Holds the app reference, which is read again on each get().
     */
    public final ContextModule module;

    public ContextModule_ProvideContextFactory(ContextModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        // Wraps the module's context with a theme style resource
        return new ContextThemeWrapper(module.app, 2132082736);
    }
}
