/*
 * Dagger members injector for ProfilePresenter. It keeps one provider per injected field, and
 * injectMembers takes a value from each provider and writes it into the presenter's
 * featureCheckerInteractor and huntGroupsInteractor fields. The static helpers perform the
 * individual writes and can be called without an injector instance.
 */
package net.evvotec.sip.ui.mvp.presenters;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;
import net.evvotec.sip.domain.interactors.features.IFeatureCheckerInteractor;
import net.evvotec.sip.domain.interactors.settings.IHuntGroupsInteractor;

@QualifierMetadata
@DaggerGenerated
public final class ProfilePresenter_MembersInjector implements MembersInjector<ProfilePresenter> {
    private final Provider<IFeatureCheckerInteractor> featureCheckerInteractorProvider;
    private final Provider<IHuntGroupsInteractor> huntGroupsInteractorProvider;

    /**
     * Providers are only stored here; no dependency is obtained until injectMembers runs.
     */
    public ProfilePresenter_MembersInjector(Provider<IFeatureCheckerInteractor> featureCheckerInteractorProvider, Provider<IHuntGroupsInteractor> huntGroupsInteractorProvider) {
        this.featureCheckerInteractorProvider = featureCheckerInteractorProvider;
        this.huntGroupsInteractorProvider = huntGroupsInteractorProvider;
    }

    @Override
    public void injectMembers(ProfilePresenter instance) {
        // The feature checker is set before the hunt groups interactor, and each provider's get()
        // is called once per injection.
        injectFeatureCheckerInteractor(instance, featureCheckerInteractorProvider.get());
        injectHuntGroupsInteractor(instance, huntGroupsInteractorProvider.get());
    }

    /**
     * Assigns the field directly, so it must be accessible from this package; any earlier value is
     * overwritten.
     */
    public static void injectFeatureCheckerInteractor(ProfilePresenter instance, IFeatureCheckerInteractor featureCheckerInteractor) {
        instance.featureCheckerInteractor = featureCheckerInteractor;
    }

    public static void injectHuntGroupsInteractor(ProfilePresenter instance, IHuntGroupsInteractor huntGroupsInteractor) {
        instance.huntGroupsInteractor = huntGroupsInteractor;
    }
}
