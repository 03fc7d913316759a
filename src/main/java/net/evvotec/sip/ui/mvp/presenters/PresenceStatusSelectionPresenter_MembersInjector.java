/*
 * Dagger members injector for PresenceStatusSelectionPresenter. injectMembers resolves a Context,
 * the UI presence data mapper and the status-selection interactor from three providers. It writes
 * them into the presenter in that order, each through its own static setter.
 */
package net.evvotec.sip.ui.mvp.presenters;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;
import android.content.Context;
import net.evvotec.sip.domain.interactors.messaging.IPresenceStatusSelectionInteractor;
import net.evvotec.sip.ui.mvp.model.presence.mapper.UiPresenceDataMapper;

@QualifierMetadata
@DaggerGenerated
public final class PresenceStatusSelectionPresenter_MembersInjector implements MembersInjector<PresenceStatusSelectionPresenter> {
    private final Provider<Context> contextProvider;
    private final Provider<UiPresenceDataMapper> uiPresenceDataMapperProvider;
    /**
     * All three providers are kept unresolved until injectMembers runs, and each is asked once per
     * call.
     */
    private final Provider<IPresenceStatusSelectionInteractor> presenceStatusSelectionInteractorProvider;

    public PresenceStatusSelectionPresenter_MembersInjector(Provider<Context> contextProvider,
            Provider<UiPresenceDataMapper> uiPresenceDataMapperProvider,
            Provider<IPresenceStatusSelectionInteractor> presenceStatusSelectionInteractorProvider) {
        this.contextProvider = contextProvider;
        this.uiPresenceDataMapperProvider = uiPresenceDataMapperProvider;
        this.presenceStatusSelectionInteractorProvider = presenceStatusSelectionInteractorProvider;
    }

    @Override
    public void injectMembers(PresenceStatusSelectionPresenter instance) {
        // Fetch and assignment alternate, so if a later provider throws, the earlier fields are
        // already set and the rest stay untouched.
        injectContext(instance, contextProvider.get());
        injectUiPresenceDataMapper(instance, uiPresenceDataMapperProvider.get());
        injectPresenceStatusSelectionInteractor(instance, presenceStatusSelectionInteractorProvider.get());
    }

    public static void injectContext(PresenceStatusSelectionPresenter instance, Context context) {
        // Stores whichever Context the provider returns; this injector does not pick it.
        instance.context = context;
    }

    public static void injectUiPresenceDataMapper(PresenceStatusSelectionPresenter instance, UiPresenceDataMapper uiPresenceDataMapper) {
        instance.uiPresenceDataMapper = uiPresenceDataMapper;
    }

    public static void injectPresenceStatusSelectionInteractor(PresenceStatusSelectionPresenter instance, IPresenceStatusSelectionInteractor presenceStatusSelectionInteractor) {
        // Plain field writes; the fields must be reachable from this package.
        instance.presenceStatusSelectionInteractor = presenceStatusSelectionInteractor;
    }
}
