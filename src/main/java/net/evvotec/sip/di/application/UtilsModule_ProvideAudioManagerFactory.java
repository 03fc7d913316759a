/*
 * Dagger factory that looks up the platform AudioManager system service from the injected Context
 * each time get() is called.
 */
package net.evvotec.sip.di.application;

import android.content.Context;
import android.media.AudioManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UtilsModule_ProvideAudioManagerFactory implements Factory<AudioManager> {
    public final UtilsModule module;
    public final Provider<Context> contextProvider;

    public UtilsModule_ProvideAudioManagerFactory(UtilsModule module, Provider<Context> context) {
        this.module = module;
        this.contextProvider = context;
    }

    @Override
    public final AudioManager get() {
        Context context = contextProvider.get();
        // The class-based lookup returns null when the Context offers no such service, and the
        // check below then throws NullPointerException instead of injecting null.
        AudioManager service = context.getSystemService(AudioManager.class);
        Preconditions.checkNotNullFromProvides(service);
        return service;
    }
}
