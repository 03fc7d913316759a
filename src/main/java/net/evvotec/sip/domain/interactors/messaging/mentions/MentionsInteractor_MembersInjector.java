/*
 * A Dagger MembersInjector for MentionsInteractor whose injectMembers assigns nothing, so calling
 * it leaves the instance unchanged.
 */
package net.evvotec.sip.domain.interactors.messaging.mentions;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class MentionsInteractor_MembersInjector implements MembersInjector<MentionsInteractor> {
    @Override // dagger.MembersInjector
    public void injectMembers(MentionsInteractor mentionsInteractor) {
    }
}
