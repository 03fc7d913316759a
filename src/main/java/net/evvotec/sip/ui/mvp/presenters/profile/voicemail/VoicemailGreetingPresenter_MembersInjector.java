package net.evvotec.sip.ui.mvp.presenters.profile.voicemail;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger-generated injector type for this presenter. Its body is empty, with no injection code.
 */
@QualifierMetadata
@DaggerGenerated
public final class VoicemailGreetingPresenter_MembersInjector implements MembersInjector<VoicemailGreetingPresenter> {
}
