/*
 * Dagger factory that assembles an AudioStreamManager from three injected dependencies: the
 * Context, the PermissionsManager and the AudioManager. Each get() call resolves all three
 * providers and passes them to a fresh constructor call. The AudioManager arrives through its own
 * provider rather than being looked up here.
 */
package net.evvotec.sip.di.application;

import android.content.Context;
import android.media.AudioManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.utils.io.AudioStreamManager;
import net.evvotec.sip.utils.permissions.PermissionsManager;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UtilsModule_ProvideAudioStreamManagerFactory implements Factory<AudioStreamManager> {
    public final UtilsModule module;
    public final Provider<Context> contextProvider;
    public final Provider<PermissionsManager> permissionsManagerProvider;
    public final Provider<AudioManager> audioManagerProvider;

    public UtilsModule_ProvideAudioStreamManagerFactory(UtilsModule module,
            Provider<Context> context, Provider<PermissionsManager> permissionsManager,
            Provider<AudioManager> audioManager) {
        this.module = module;
        this.contextProvider = context;
        this.permissionsManagerProvider = permissionsManager;
        this.audioManagerProvider = audioManager;
    }

    @Override
    public final AudioStreamManager get() {
        Context context = contextProvider.get();
        PermissionsManager permissionsManager = permissionsManagerProvider.get();
        AudioManager audioManager = audioManagerProvider.get();
        // No null check follows, because the result comes from a constructor and not from a
        // provider that could yield null.
        return new AudioStreamManager(context, permissionsManager, audioManager);
    }
}
