/*
 * Fills three fields of an IncomingCallFragment from providers. injectMembers asks each provider
 * for an instance and passes it to the matching static setter. The providers are kept for the
 * injector's lifetime and queried again on every injectMembers call, so whether instances are
 * shared depends on how each provider is bound. The fields stay unset until injectMembers runs.
 */
package net.evvotec.sip.ui.fragments;

import com.bumptech.glide.RequestManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import net.evvotec.sip.domain.interactors.call.ICallContactsInteractor;
import net.evvotec.sip.domain.model.call.CallForwardingMapper;

/**
 * Dagger member injector for this fragment: the static methods set one field each.
 */
@QualifierMetadata
@DaggerGenerated
public final class IncomingCallFragment_MembersInjector implements MembersInjector<IncomingCallFragment> {
    private final Provider<RequestManager> glideRequestsProvider;
    private final Provider<ICallContactsInteractor> callContactsInteractorProvider;
    private final Provider<CallForwardingMapper> callForwardingMapperProvider;

    public IncomingCallFragment_MembersInjector(Provider<RequestManager> glideRequestsProvider,
            Provider<ICallContactsInteractor> callContactsInteractorProvider,
            Provider<CallForwardingMapper> callForwardingMapperProvider) {
        this.glideRequestsProvider = glideRequestsProvider;
        this.callContactsInteractorProvider = callContactsInteractorProvider;
        this.callForwardingMapperProvider = callForwardingMapperProvider;
    }

    @Override
    public void injectMembers(IncomingCallFragment instance) {
        // The order of these three calls does not matter, because each one writes a separate field
        // and no setter reads another.
        injectGlideRequests(instance, glideRequestsProvider.get());
        injectCallContactsInteractor(instance, callContactsInteractorProvider.get());
        injectCallForwardingMapper(instance, callForwardingMapperProvider.get());
    }

    /**
     * Being static, this setter can be called without an injector instance, and it writes the
     * value as given, null included.
     */
    public static void injectGlideRequests(IncomingCallFragment instance, RequestManager glideRequests) {
        instance.glideRequestManager = glideRequests;
    }

    public static void injectCallContactsInteractor(IncomingCallFragment instance, ICallContactsInteractor callContactsInteractor) {
        instance.callContactsInteractor = callContactsInteractor;
    }

    public static void injectCallForwardingMapper(IncomingCallFragment instance, CallForwardingMapper callForwardingMapper) {
        instance.callForwardingMapper = callForwardingMapper;
    }
}
