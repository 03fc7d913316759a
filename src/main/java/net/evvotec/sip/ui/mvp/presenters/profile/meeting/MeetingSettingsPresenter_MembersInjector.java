/*
 * Gives a MeetingSettingsPresenter its one injected member, the screen transitions, from the
 * provider passed to the constructor. injectMembers reads that provider once and writes the value
 * through the static setter.
 */
package net.evvotec.sip.ui.mvp.presenters.profile.meeting;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import net.evvotec.sip.ui.mvp.transitions.profile.meeting.ProfileMeetingSettingsScreenTransitions;

/**
 * Dagger-generated injector: sets each injected member of MeetingSettingsPresenter from its provider.
 */
@QualifierMetadata
@DaggerGenerated
public final class MeetingSettingsPresenter_MembersInjector implements MembersInjector<MeetingSettingsPresenter> {
  private final Provider<ProfileMeetingSettingsScreenTransitions> transitionsProvider;

  public MeetingSettingsPresenter_MembersInjector(Provider<ProfileMeetingSettingsScreenTransitions> transitionsProvider) {
    this.transitionsProvider = transitionsProvider;
  }

  @Override
  public void injectMembers(MeetingSettingsPresenter instance) {
    // Each call takes a value from the provider again. Whether that is a new object or a shared
    // one depends on how the binding is scoped.
    injectTransitions(instance, transitionsProvider.get());
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.profile.meeting.MeetingSettingsPresenter.transitions")
  public static void injectTransitions(MeetingSettingsPresenter instance, ProfileMeetingSettingsScreenTransitions transitions) {
    instance.transitions = transitions;
  }
}
