/*
 * Dagger members injector for HuntGroupsPresenter. injectMembers resolves the hunt-groups
 * interactor and the screen transitions from their providers and writes them into the presenter's
 * fields through the two static setters.
 */
package net.evvotec.sip.ui.mvp.presenters;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;
import net.evvotec.sip.domain.interactors.settings.IHuntGroupsInteractor;
import net.evvotec.sip.ui.mvp.transitions.HuntGroupsScreenTransitions;

@DaggerGenerated
@QualifierMetadata
public final class HuntGroupsPresenter_MembersInjector implements MembersInjector<HuntGroupsPresenter> {
    private final Provider<IHuntGroupsInteractor> huntGroupsInteractorProvider;
    /**
     * Both providers are stored unresolved and queried once per injectMembers call.
     */
    private final Provider<HuntGroupsScreenTransitions> huntGroupsScreenTransitionsProvider;

    public HuntGroupsPresenter_MembersInjector(Provider<IHuntGroupsInteractor> huntGroupsInteractorProvider, Provider<HuntGroupsScreenTransitions> huntGroupsScreenTransitionsProvider) {
        this.huntGroupsInteractorProvider = huntGroupsInteractorProvider;
        this.huntGroupsScreenTransitionsProvider = huntGroupsScreenTransitionsProvider;
    }

    @Override
    public void injectMembers(HuntGroupsPresenter instance) {
        // The interactor is set before the transitions; each setter only assigns a field, so the
        // order has no other effect.
        injectHuntGroupsInteractor(instance, huntGroupsInteractorProvider.get());
        injectHuntGroupsScreenTransitions(instance, huntGroupsScreenTransitionsProvider.get());
    }

    public static void injectHuntGroupsInteractor(HuntGroupsPresenter instance, IHuntGroupsInteractor huntGroupsInteractor) {
        instance.huntGroupsInteractor = huntGroupsInteractor;
    }

    /**
     * Static, so callers can set this one field without an injector instance.
     */
    public static void injectHuntGroupsScreenTransitions(HuntGroupsPresenter instance, HuntGroupsScreenTransitions huntGroupsScreenTransitions) {
        instance.huntGroupsScreenTransitions = huntGroupsScreenTransitions;
    }
}
