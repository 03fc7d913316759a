/*
 * Dagger members injector for IpsConnectionPresenter. Each injectMembers call resolves the chat
 * interactor from its provider and writes it to the presenter's mChatInteractor field via the
 * static setter.
 */
package net.evvotec.sip.ui.mvp.presenters;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;
import net.evvotec.sip.domain.interactors.messaging.IChatInteractor;

@QualifierMetadata
@DaggerGenerated
public final class IpsConnectionPresenter_MembersInjector implements MembersInjector<IpsConnectionPresenter> {
    /**
     * Resolved per injection, not at construction.
     */
    private final Provider<IChatInteractor> mChatInteractorProvider;

    public IpsConnectionPresenter_MembersInjector(Provider<IChatInteractor> mChatInteractorProvider) {
        this.mChatInteractorProvider = mChatInteractorProvider;
    }

    @Override
    public void injectMembers(IpsConnectionPresenter instance) {
        injectMChatInteractor(instance, mChatInteractorProvider.get());
    }

    public static void injectMChatInteractor(IpsConnectionPresenter instance, IChatInteractor mChatInteractor) {
        // Assigns without checks; the field must be accessible from this package.
        instance.mChatInteractor = mChatInteractor;
    }
}
