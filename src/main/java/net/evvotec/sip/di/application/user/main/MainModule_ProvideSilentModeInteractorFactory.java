/*
 * Dagger factory that wraps the ISilentModeRepository from its provider in a new
 * SilentModeInteractor on each get call.
 */
package net.evvotec.sip.di.application.user.main;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

import net.evvotec.sip.domain.interactors.main.SilentModeInteractor;
import net.evvotec.sip.domain.repository.settings.ISilentModeRepository;

@DaggerGenerated
public final class MainModule_ProvideSilentModeInteractorFactory implements Factory {
    public final MainModule module;
    public final javax.inject.Provider<ISilentModeRepository> repositoryProvider;

    /**
     * Both references are only stored here; nothing is resolved yet.
     */
    public MainModule_ProvideSilentModeInteractorFactory(MainModule module, Provider<ISilentModeRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public final Object get() {
        // The repository is resolved before the module check, so a null module still triggers
        // repository creation before the NullPointerException is thrown.
        ISilentModeRepository repository = repositoryProvider.get();
        Objects.requireNonNull(module);
        return new SilentModeInteractor(repository);
    }
}
