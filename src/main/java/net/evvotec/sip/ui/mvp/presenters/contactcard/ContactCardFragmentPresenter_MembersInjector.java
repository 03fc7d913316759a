package net.evvotec.sip.ui.mvp.presenters.contactcard;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger injector for ContactCardFragmentPresenter; with no injected members, injectMembers does
 * nothing at all.
 */
@DaggerGenerated
@QualifierMetadata
public final class ContactCardFragmentPresenter_MembersInjector implements MembersInjector<ContactCardFragmentPresenter> {
    // No members to inject.
    @Override // dagger.MembersInjector
    public final void injectMembers(ContactCardFragmentPresenter contactCardFragmentPresenter) {
    }
}
