/*
 * Dagger member injector for VoicemailSettingsFragment; its injectMembers body is empty, so
 * calling it leaves the fragment untouched.
 */
package net.evvotec.sip.ui.fragments.profile.voicemail;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class VoicemailSettingsFragment_MembersInjector implements MembersInjector<VoicemailSettingsFragment> {
    @Override // dagger.MembersInjector
    public void injectMembers(VoicemailSettingsFragment voicemailSettingsFragment) {
    }
}
