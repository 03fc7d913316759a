/*
 * Dagger members injector for MobileContactsSyncPresenter. injectMembers resolves the sync
 * interactor from its provider on each call and writes it into the presenter through the static
 * setter.
 */
package net.evvotec.sip.ui.mvp.presenters;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;
import net.evvotec.sip.domain.interactors.sync.IMobileContactsSyncInteractor;

@QualifierMetadata
@DaggerGenerated
public final class MobileContactsSyncPresenter_MembersInjector implements MembersInjector<MobileContactsSyncPresenter> {
    /**
     * Not resolved at construction; each injection asks the provider again.
     */
    private final Provider<IMobileContactsSyncInteractor> mobileContactsSyncInteractorProvider;

    public MobileContactsSyncPresenter_MembersInjector(Provider<IMobileContactsSyncInteractor> mobileContactsSyncInteractorProvider) {
        this.mobileContactsSyncInteractorProvider = mobileContactsSyncInteractorProvider;
    }

    @Override
    public void injectMembers(MobileContactsSyncPresenter instance) {
        injectMobileContactsSyncInteractor(instance, mobileContactsSyncInteractorProvider.get());
    }

    public static void injectMobileContactsSyncInteractor(MobileContactsSyncPresenter instance, IMobileContactsSyncInteractor mobileContactsSyncInteractor) {
        // A plain field write, open to direct calls without an injector instance.
        instance.mobileContactsSyncInteractor = mobileContactsSyncInteractor;
    }
}
