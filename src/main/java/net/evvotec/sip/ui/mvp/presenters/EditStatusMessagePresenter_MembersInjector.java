/*
 * Dagger members injector for EditStatusMessagePresenter. injectMembers pulls a value from the
 * provider on each call and hands it to the static setter, which writes the presenter's interactor
 * field.
 */
package net.evvotec.sip.ui.mvp.presenters;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;
import net.evvotec.sip.domain.interactors.messaging.IEditStatusMessageInteractor;

@QualifierMetadata
@DaggerGenerated
public final class EditStatusMessagePresenter_MembersInjector implements MembersInjector<EditStatusMessagePresenter> {
    /**
     * Kept as a Provider so the interactor is resolved at each injection, not when the injector is
     * built.
     */
    private final Provider<IEditStatusMessageInteractor> editStatusMessageInteractorProvider;

    public EditStatusMessagePresenter_MembersInjector(Provider<IEditStatusMessageInteractor> editStatusMessageInteractorProvider) {
        this.editStatusMessageInteractorProvider = editStatusMessageInteractorProvider;
    }

    @Override
    public void injectMembers(EditStatusMessagePresenter instance) {
        injectEditStatusMessageInteractor(instance, editStatusMessageInteractorProvider.get());
    }

    public static void injectEditStatusMessageInteractor(EditStatusMessagePresenter instance, IEditStatusMessageInteractor editStatusMessageInteractor) {
        // Plain field write, so the field must be reachable from this package.
        instance.editStatusMessageInteractor = editStatusMessageInteractor;
    }
}
