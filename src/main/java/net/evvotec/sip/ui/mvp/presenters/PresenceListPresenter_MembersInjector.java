/*
 * Dagger members injector for PresenceListPresenter. injectMembers resolves the presence-list
 * interactor and the UI presence data mapper from their providers and writes them into the
 * presenter, interactor first, via two static setters.
 */
package net.evvotec.sip.ui.mvp.presenters;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;
import net.evvotec.sip.domain.interactors.messaging.IPresenceListInteractor;
import net.evvotec.sip.ui.mvp.model.presence.mapper.UiPresenceDataMapper;

@QualifierMetadata
@DaggerGenerated
public final class PresenceListPresenter_MembersInjector implements MembersInjector<PresenceListPresenter> {
    private final Provider<IPresenceListInteractor> interactorProvider;
    /**
     * Both providers are queried on each injectMembers call.
     */
    private final Provider<UiPresenceDataMapper> dataMapperProvider;

    public PresenceListPresenter_MembersInjector(Provider<IPresenceListInteractor> interactorProvider, Provider<UiPresenceDataMapper> dataMapperProvider) {
        this.interactorProvider = interactorProvider;
        this.dataMapperProvider = dataMapperProvider;
    }

    @Override
    public void injectMembers(PresenceListPresenter instance) {
        injectInteractor(instance, interactorProvider.get());
        // Both fields must be set before onFirstViewAttach or bindPresence use them, since the
        // presenter reads them there without null checks.
        injectDataMapper(instance, dataMapperProvider.get());
    }

    public static void injectInteractor(PresenceListPresenter instance, IPresenceListInteractor interactor) {
        instance.interactor = interactor;
    }

    public static void injectDataMapper(PresenceListPresenter instance, UiPresenceDataMapper dataMapper) {
        instance.dataMapper = dataMapper;
    }
}
