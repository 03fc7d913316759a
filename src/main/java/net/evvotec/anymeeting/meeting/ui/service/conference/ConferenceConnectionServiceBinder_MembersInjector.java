/*
 * Dagger-generated MembersInjector for ConferenceConnectionServiceBinder, whose injectMembers
 * fills the injectable fields of an instance that already exists.
 */
package net.evvotec.anymeeting.meeting.ui.service.conference;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class ConferenceConnectionServiceBinder_MembersInjector implements MembersInjector<ConferenceConnectionServiceBinder>
{
    @Override
    public final void injectMembers(ConferenceConnectionServiceBinder instance)
    {
        throw null;
    }
}
