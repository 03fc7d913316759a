/*
 * Dagger member injector for MeetingSettingsFragment; injectMembers sets nothing, so the fragment
 * gets no fields through this path.
 */
package net.evvotec.sip.ui.fragments.profile.meeting;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class MeetingSettingsFragment_MembersInjector implements MembersInjector<MeetingSettingsFragment> {
    @Override // dagger.MembersInjector
    public void injectMembers(MeetingSettingsFragment meetingSettingsFragment) {
    }
}
