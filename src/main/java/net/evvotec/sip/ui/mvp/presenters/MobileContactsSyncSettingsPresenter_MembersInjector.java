/*
 * Dagger members injector for MobileContactsSyncSettingsPresenter. injectMembers resolves the sync
 * interactor and the sync status mapper from their providers and writes both into the presenter,
 * interactor first, through two static setters.
 */
package net.evvotec.sip.ui.mvp.presenters;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;
import net.evvotec.sip.domain.interactors.sync.IMobileContactsSyncInteractor;
import net.evvotec.sip.ui.mvp.model.contact.mobile.mapper.SyncStatusMapper;

@QualifierMetadata
@DaggerGenerated
public final class MobileContactsSyncSettingsPresenter_MembersInjector implements MembersInjector<MobileContactsSyncSettingsPresenter> {
    private final Provider<IMobileContactsSyncInteractor> mobileContactsSyncInteractorProvider;
    /**
     * Like the interactor provider, queried once per injectMembers call.
     */
    private final Provider<SyncStatusMapper> syncStatusMapperProvider;

    public MobileContactsSyncSettingsPresenter_MembersInjector(Provider<IMobileContactsSyncInteractor> mobileContactsSyncInteractorProvider, Provider<SyncStatusMapper> syncStatusMapperProvider) {
        this.mobileContactsSyncInteractorProvider = mobileContactsSyncInteractorProvider;
        this.syncStatusMapperProvider = syncStatusMapperProvider;
    }

    @Override
    public void injectMembers(MobileContactsSyncSettingsPresenter instance) {
        // Each get call happens right before its own assignment, so a failing second provider
        // leaves the interactor already set.
        injectMobileContactsSyncInteractor(instance, mobileContactsSyncInteractorProvider.get());
        injectSyncStatusMapper(instance, syncStatusMapperProvider.get());
    }

    public static void injectMobileContactsSyncInteractor(MobileContactsSyncSettingsPresenter instance, IMobileContactsSyncInteractor mobileContactsSyncInteractor) {
        instance.mobileContactsSyncInteractor = mobileContactsSyncInteractor;
    }

    public static void injectSyncStatusMapper(MobileContactsSyncSettingsPresenter instance, SyncStatusMapper syncStatusMapper) {
        // Static, so the mapper can be set on its own without the interactor.
        instance.syncStatusMapper = syncStatusMapper;
    }
}
