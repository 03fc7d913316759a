/*
 * Dagger factory for MeetingConfigInteractor, holding providers for the call connection, meeting
 * and meeting storage repositories. The constructor only stores them. Each get() resolves all
 * three and passes them, in constructor order, to a new interactor.
 */
package net.evvotec.anymeeting.meeting.domain.interactors.meeting;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.anymeeting.meeting.domain.repository.ICallConnectionRepository;
import net.evvotec.anymeeting.meeting.domain.repository.IMeetingRepository;
import net.evvotec.anymeeting.meeting.domain.repository.IMeetingStorageRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MeetingConfigInteractor_Factory implements Factory<MeetingConfigInteractor> {
  public final Provider<ICallConnectionRepository> callConnectionRepositoryProvider;

  public final Provider<IMeetingRepository> meetingRepositoryProvider;

  public final Provider<IMeetingStorageRepository> meetingStorageRepositoryProvider;

  public MeetingConfigInteractor_Factory(
      Provider<ICallConnectionRepository> callConnectionRepositoryProvider,
      Provider<IMeetingRepository> meetingRepositoryProvider,
      Provider<IMeetingStorageRepository> meetingStorageRepositoryProvider) {
    this.callConnectionRepositoryProvider = callConnectionRepositoryProvider;
    this.meetingRepositoryProvider = meetingRepositoryProvider;
    this.meetingStorageRepositoryProvider = meetingStorageRepositoryProvider;
  }

  @Override
  public MeetingConfigInteractor get() {
    // Each call returns a distinct MeetingConfigInteractor. The repositories it receives are
    // whatever the providers hand out at that moment, and those may be instances shared with other
    // interactors.
    return new MeetingConfigInteractor(callConnectionRepositoryProvider.get(), meetingRepositoryProvider.get(), meetingStorageRepositoryProvider.get());
  }
}
