/*
 * Dagger members injector for PresencePresenter. injectMembers resolves the presence interactor
 * and the UI presence data mapper from their providers and assigns them to the presenter,
 * interactor first, through two static setters.
 */
package net.evvotec.sip.ui.mvp.presenters;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;
import net.evvotec.sip.domain.interactors.messaging.presence.IPresenceInteractor;
import net.evvotec.sip.ui.mvp.model.presence.mapper.UiPresenceDataMapper;

@QualifierMetadata
@DaggerGenerated
public final class PresencePresenter_MembersInjector implements MembersInjector<PresencePresenter> {
    private final Provider<IPresenceInteractor> presenceInteractorProvider;
    /**
     * Held unresolved; a new get happens on every injection.
     */
    private final Provider<UiPresenceDataMapper> uiPresenceDataMapperProvider;

    public PresencePresenter_MembersInjector(Provider<IPresenceInteractor> presenceInteractorProvider, Provider<UiPresenceDataMapper> uiPresenceDataMapperProvider) {
        this.presenceInteractorProvider = presenceInteractorProvider;
        this.uiPresenceDataMapperProvider = uiPresenceDataMapperProvider;
    }

    @Override
    public void injectMembers(PresencePresenter instance) {
        injectPresenceInteractor(instance, presenceInteractorProvider.get());
        // Each value is fetched just before its assignment, so a failing mapper provider leaves
        // the interactor already set.
        injectUiPresenceDataMapper(instance, uiPresenceDataMapperProvider.get());
    }

    public static void injectPresenceInteractor(PresencePresenter instance, IPresenceInteractor presenceInteractor) {
        instance.presenceInteractor = presenceInteractor;
    }

    public static void injectUiPresenceDataMapper(PresencePresenter instance, UiPresenceDataMapper uiPresenceDataMapper) {
        // Static, so the mapper can be set alone without an injector instance.
        instance.uiPresenceDataMapper = uiPresenceDataMapper;
    }
}
