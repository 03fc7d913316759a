/*
 * Dagger-generated MembersInjector for ConferenceConnectionService, whose injectMembers fills the
 * injectable fields of a service instance that already exists.
 */
package net.evvotec.anymeeting.meeting.ui.service.conference;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class ConferenceConnectionService_MembersInjector implements MembersInjector<ConferenceConnectionService>
{
    @Override
    public final void injectMembers(ConferenceConnectionService instance)
    {
        throw null;
    }
}
