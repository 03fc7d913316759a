/*
 * Supplies a CallActivity with its SIP permission checker and its postponed app-link store once
 * the activity exists. injectMembers takes one value from each provider.
 */
package net.evvotec.sip.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import net.evvotec.sip.sip.SipPermissionChecker;
import net.evvotec.sip.ui.mvp.model.applink.PostponedAppLinkStore;

/**
 * Dagger members injector for CallActivity's own fields.
 */
@QualifierMetadata
@DaggerGenerated
public final class CallActivity_MembersInjector implements MembersInjector<CallActivity> {
    private final Provider<SipPermissionChecker> sipPermissionCheckerProvider;
    private final Provider<PostponedAppLinkStore> postponedAppLinkStoreProvider;

    public CallActivity_MembersInjector(Provider<SipPermissionChecker> sipPermissionCheckerProvider,
            Provider<PostponedAppLinkStore> postponedAppLinkStoreProvider) {
        this.sipPermissionCheckerProvider = sipPermissionCheckerProvider;
        this.postponedAppLinkStoreProvider = postponedAppLinkStoreProvider;
    }

    @Override
    public void injectMembers(CallActivity instance) {
        // The fields are assigned directly rather than through setters, so both must stay visible
        // to this package, and making them private would break this injector.
        instance.sipPermissionChecker = sipPermissionCheckerProvider.get();
        instance.postponedAppLinkStore = postponedAppLinkStoreProvider.get();
    }
}
