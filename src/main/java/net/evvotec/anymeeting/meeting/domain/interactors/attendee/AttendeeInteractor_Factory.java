/*
 * A Dagger factory that builds AttendeeInteractor objects, taking their IMeetingRepository from an
 * injected provider.
 */
package net.evvotec.anymeeting.meeting.domain.interactors.attendee;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.anymeeting.meeting.domain.repository.IMeetingRepository;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class AttendeeInteractor_Factory implements Factory<AttendeeInteractor> {
    public final Provider<IMeetingRepository> repositoryProvider;

    public AttendeeInteractor_Factory(Provider<IMeetingRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public AttendeeInteractor get() {
        // The repository is fetched from the provider at each get(), so whether interactors share
        // one repository is up to that provider. Every call builds a new AttendeeInteractor.
        Provider<IMeetingRepository> provider = this.repositoryProvider;
        IMeetingRepository obj = provider.get();
        return new AttendeeInteractor(obj);
    }
}
