/*
 * Dagger members injector for ProfileActivityPresenter. injectMembers resolves the caller-ID
 * interactor from its provider on every call and writes it into the presenter's field through the
 * static setter.
 */
package net.evvotec.sip.ui.mvp.presenters;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;
import net.evvotec.sip.domain.interactors.settings.ICallerIdInteractor;

@QualifierMetadata
@DaggerGenerated
public final class ProfileActivityPresenter_MembersInjector implements MembersInjector<ProfileActivityPresenter> {
    /**
     * Resolved per injection, not when the injector is built.
     */
    private final Provider<ICallerIdInteractor> callerIdInteractorProvider;

    public ProfileActivityPresenter_MembersInjector(Provider<ICallerIdInteractor> callerIdInteractorProvider) {
        this.callerIdInteractorProvider = callerIdInteractorProvider;
    }

    @Override
    public void injectMembers(ProfileActivityPresenter instance) {
        injectCallerIdInteractor(instance, callerIdInteractorProvider.get());
    }

    public static void injectCallerIdInteractor(ProfileActivityPresenter instance, ICallerIdInteractor callerIdInteractor) {
        // Direct assignment with no check on the value.
        instance.callerIdInteractor = callerIdInteractor;
    }
}
