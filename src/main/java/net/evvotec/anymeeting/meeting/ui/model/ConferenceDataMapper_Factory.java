/*
 * Marks itself as a Dagger-generated Factory for ConferenceDataMapper, the provider that Dagger
 * calls get on when the graph needs that mapper.
 */
package net.evvotec.anymeeting.meeting.ui.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ConferenceDataMapper_Factory
    implements Factory<ConferenceDataMapper>
{

    public ConferenceDataMapper_Factory()
    {
    }

    @Override
    public final ConferenceDataMapper get()
    {
        throw null;
    }
}
