package net.evvotec.sip.ui.mvp.presenters.contactsearch;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger members injector for DialPadSearchFragmentPresenter. It declares no injected members.
 */
@DaggerGenerated
@QualifierMetadata
public final class DialPadSearchFragmentPresenter_MembersInjector implements MembersInjector<DialPadSearchFragmentPresenter> {
}
