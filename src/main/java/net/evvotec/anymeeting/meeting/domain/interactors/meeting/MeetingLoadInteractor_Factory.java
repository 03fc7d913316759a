/*
 * Dagger factory for MeetingLoadInteractor: it keeps a single meeting repository provider, and
 * each get() call resolves that provider and wraps the result in a new MeetingLoadInteractor, with
 * no caching of the interactor itself.
 */
package net.evvotec.anymeeting.meeting.domain.interactors.meeting;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.anymeeting.meeting.domain.repository.IMeetingRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MeetingLoadInteractor_Factory implements Factory<MeetingLoadInteractor> {
  public final Provider<IMeetingRepository> meetingRepositoryProvider;

  public MeetingLoadInteractor_Factory(Provider<IMeetingRepository> meetingRepositoryProvider) {
    this.meetingRepositoryProvider = meetingRepositoryProvider;
  }

  @Override
  public MeetingLoadInteractor get() {
    return new MeetingLoadInteractor(meetingRepositoryProvider.get());
  }
}
