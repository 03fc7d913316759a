/*
 * Sets six fields of an existing CallFragmentPresenter: the calls interactor, two analytics
 * helpers, the SIP permission checker, the call message mediator and the mobile-number interactor.
 * The constructor keeps one javax.inject.Provider per field. injectMembers asks each provider for
 * a value and assigns it straight to the presenter field, in declaration order. There are no
 * per-field setters here, so one field cannot be set on its own through this class.
 */
package net.evvotec.sip.ui.mvp.presenters.subscribers;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import net.evvotec.sip.domain.analytics.SipAnalyticsHelper;
import net.evvotec.sip.domain.analytics.call.ActiveCallAnalyticsHelper;
import net.evvotec.sip.domain.interactors.call.ICallsInteractor;
import net.evvotec.sip.domain.interactors.contact.IGetMobileNumberInteractor;
import net.evvotec.sip.domain.mediator.CallMessageMediator;
import net.evvotec.sip.sip.SipPermissionChecker;

/**
 * Dagger member injector for this presenter: the static methods set one field each.
 */
@QualifierMetadata
@DaggerGenerated
public final class CallFragmentPresenter_MembersInjector implements MembersInjector<CallFragmentPresenter> {
    private final Provider<ICallsInteractor> callsInteractorProvider;
    private final Provider<ActiveCallAnalyticsHelper> activeCallAnalyticsHelperProvider;
    private final Provider<SipAnalyticsHelper> sipAnalyticsHelperProvider;
    private final Provider<SipPermissionChecker> sipPermissionCheckerProvider;
    private final Provider<CallMessageMediator> callMessageMediatorProvider;
    /**
     * Feeds the presenter field getGsmNumberInteractor; its type is IGetMobileNumberInteractor.
     */
    private final Provider<IGetMobileNumberInteractor> getGsmNumberInteractorProvider;

    public CallFragmentPresenter_MembersInjector(Provider<ICallsInteractor> callsInteractorProvider,
            Provider<ActiveCallAnalyticsHelper> activeCallAnalyticsHelperProvider,
            Provider<SipAnalyticsHelper> sipAnalyticsHelperProvider,
            Provider<SipPermissionChecker> sipPermissionCheckerProvider,
            Provider<CallMessageMediator> callMessageMediatorProvider,
            Provider<IGetMobileNumberInteractor> getGsmNumberInteractorProvider) {
        // Providers are stored as given, and a null one fails only at the matching get() in
        // injectMembers.
        this.callsInteractorProvider = callsInteractorProvider;
        this.activeCallAnalyticsHelperProvider = activeCallAnalyticsHelperProvider;
        this.sipAnalyticsHelperProvider = sipAnalyticsHelperProvider;
        this.sipPermissionCheckerProvider = sipPermissionCheckerProvider;
        this.callMessageMediatorProvider = callMessageMediatorProvider;
        this.getGsmNumberInteractorProvider = getGsmNumberInteractorProvider;
    }

    @Override
    public void injectMembers(CallFragmentPresenter instance) {
        // Fields are assigned one by one. If a get() throws, the earlier fields keep their new
        // values and the later ones keep their old ones. Each presenter field written here must
        // not be private.
        instance.callsInteractor = callsInteractorProvider.get();
        instance.activeCallAnalyticsHelper = activeCallAnalyticsHelperProvider.get();
        instance.sipAnalyticsHelper = sipAnalyticsHelperProvider.get();
        instance.sipPermissionChecker = sipPermissionCheckerProvider.get();
        instance.callMessageMediator = callMessageMediatorProvider.get();
        instance.getGsmNumberInteractor = getGsmNumberInteractorProvider.get();
    }
}
