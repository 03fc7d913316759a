package net.evvotec.sip.ui.mvp.presenters.subscribers;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger-generated injector type for this presenter. Its body is empty, with no injection code.
 */
@QualifierMetadata
@DaggerGenerated
public final class CallFragmentPresenter_MembersInjector implements MembersInjector<CallFragmentPresenter> {
}
