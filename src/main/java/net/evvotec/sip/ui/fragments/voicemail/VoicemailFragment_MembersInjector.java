/*
 * Dagger member injector for VoicemailFragment; injectMembers is empty, so it injects no fields.
 */
package net.evvotec.sip.ui.fragments.voicemail;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class VoicemailFragment_MembersInjector implements MembersInjector<VoicemailFragment> {
    @Override // dagger.MembersInjector
    public void injectMembers(VoicemailFragment voicemailFragment) {
    }
}
