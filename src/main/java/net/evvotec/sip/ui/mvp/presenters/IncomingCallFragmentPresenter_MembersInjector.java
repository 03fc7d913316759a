/*
 * injectMembers takes one value from the stored provider per call and assigns it to the presenter
 * through the static setter. The provider is held for the injector's lifetime and resolved only at
 * injection.
 */
package net.evvotec.sip.ui.mvp.presenters;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import net.evvotec.sip.domain.repository.call.IRejectedCallsRepository;

/**
 * Dagger member injector for this presenter: it sets the rejected-calls repository.
 */
@DaggerGenerated
@QualifierMetadata
public final class IncomingCallFragmentPresenter_MembersInjector implements MembersInjector<IncomingCallFragmentPresenter> {
    private final Provider<IRejectedCallsRepository> rejectedCallsRepositoryProvider;

    public IncomingCallFragmentPresenter_MembersInjector(Provider<IRejectedCallsRepository> rejectedCallsRepositoryProvider) {
        this.rejectedCallsRepositoryProvider = rejectedCallsRepositoryProvider;
    }

    @Override
    public void injectMembers(IncomingCallFragmentPresenter instance) {
        injectRejectedCallsRepository(instance, rejectedCallsRepositoryProvider.get());
    }

    public static void injectRejectedCallsRepository(IncomingCallFragmentPresenter instance, IRejectedCallsRepository rejectedCallsRepository) {
        // Direct field write with no null check, so whatever the provider returns is stored as is.
        instance.rejectedCallsRepository = rejectedCallsRepository;
    }
}
