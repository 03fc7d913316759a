/*
 * Static helpers, each assigning one @Inject field of ConversationsFragment from a value the
 * caller supplies. Unlike CallFragment_MembersInjector it holds no providers and has no
 * injectMembers, so each field is set only when its helper is called.
 */
package net.evvotec.sip.ui.fragments;

import com.bumptech.glide.RequestManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import net.evvotec.sip.domain.interactors.call.ICallContactsInteractor;
import net.evvotec.sip.utils.ILogoutHelper;

@DaggerGenerated
@QualifierMetadata
public final class ConversationsFragment_MembersInjector {

    /**
     * Writes the field directly, so it must not become private in the fragment.
     */
    public static void injectMCallContactsInteractor(ConversationsFragment instance, ICallContactsInteractor mCallContactsInteractor) {
        instance.mCallContactsInteractor = mCallContactsInteractor;
    }

    public static void injectMGlideRequestManager(ConversationsFragment instance, RequestManager mGlideRequestManager) {
        instance.mGlideRequestManager = mGlideRequestManager;
    }

    public static void injectMLogoutHelper(ConversationsFragment instance, ILogoutHelper mLogoutHelper) {
        instance.mLogoutHelper = mLogoutHelper;
    }
}
