/*
 * Supplies IReleaseNotesInteractor. get resolves the system settings repository and the global
 * storage, then builds a new ReleaseNotesInteractor with a fixed list of release notes
 * descriptions.
 */
package net.evvotec.sip.di.application.user.main;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Arrays;

import net.evvotec.sip.data.datasource.storages.IGlobalStorage;
import net.evvotec.sip.domain.interactors.releasenotes.IReleaseNotesInteractor;
import net.evvotec.sip.domain.interactors.releasenotes.ReleaseNotesInteractor;
import net.evvotec.sip.domain.interactors.releasenotes.description.Description221000;
import net.evvotec.sip.domain.interactors.releasenotes.description.ReleaseNotesDescription;
import net.evvotec.sip.domain.repository.settings.ISystemSettingsRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MainModule_ProvideReleaseNotesInteractorFactory implements Factory<IReleaseNotesInteractor> {
    public final Provider<ISystemSettingsRepository> systemSettingsRepositoryProvider;
    /**
     * The global storage is passed third, after the descriptions and the settings repository.
     */
    public final Provider<IGlobalStorage> globalStorageProvider;

    public MainModule_ProvideReleaseNotesInteractorFactory(MainModule module,
            Provider<ISystemSettingsRepository> systemSettingsRepositoryProvider,
            Provider<IGlobalStorage> globalStorageProvider) {
        this.systemSettingsRepositoryProvider = systemSettingsRepositoryProvider;
        this.globalStorageProvider = globalStorageProvider;
    }

    @Override
    public IReleaseNotesInteractor get() {
        // The list handed to the interactor is made by Arrays.asList over a one-element array, so
        // it is fixed-size: set works, but add or remove throws UnsupportedOperationException.
        // Another description is added as another array element. A new list and a new
        // Description221000 are created on each get call.
        ISystemSettingsRepository systemSettingsRepository = systemSettingsRepositoryProvider.get();
        IGlobalStorage globalStorage = globalStorageProvider.get();
        // The release notes descriptions this build holds.
        return new ReleaseNotesInteractor(Arrays.asList(new ReleaseNotesDescription[] {new Description221000()}), systemSettingsRepository, globalStorage);
    }
}
