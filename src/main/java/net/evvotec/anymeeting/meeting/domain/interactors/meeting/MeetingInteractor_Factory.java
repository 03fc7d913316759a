/*
 * Dagger factory for MeetingInteractor, which needs four repositories plus a
 * MeetingNotificationsMapper. The four repositories come from stored providers that are resolved
 * in get(). The mapper is not backed by a provider but is constructed inline, so every interactor
 * gets a mapper of its own.
 */
package net.evvotec.anymeeting.meeting.domain.interactors.meeting;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.anymeeting.meeting.domain.model.meetingnotification.MeetingNotificationsMapper;
import net.evvotec.anymeeting.meeting.domain.model.meetingnotification.MeetingNotificationsMapper_Factory;
import net.evvotec.anymeeting.meeting.domain.repository.ICallConnectionRepository;
import net.evvotec.anymeeting.meeting.domain.repository.IMeetingApiRepository;
import net.evvotec.anymeeting.meeting.domain.repository.IMeetingRepository;
import net.evvotec.anymeeting.meeting.domain.repository.IMeetingStorageRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MeetingInteractor_Factory implements Factory<MeetingInteractor> {
  /**
   * Each field is public and final, set once in the constructor and read on every get().
   */
  public final Provider<IMeetingStorageRepository> meetingStorageRepositoryProvider;

  public final Provider<IMeetingApiRepository> meetingApiRepositoryProvider;

  public final Provider<ICallConnectionRepository> callConnectionRepositoryProvider;

  public final Provider<IMeetingRepository> meetingRepositoryProvider;

  // The mapper factory is not kept; get() creates the mapper directly.
  public MeetingInteractor_Factory(
      Provider<IMeetingStorageRepository> meetingStorageRepositoryProvider,
      Provider<IMeetingApiRepository> meetingApiRepositoryProvider,
      Provider<ICallConnectionRepository> callConnectionRepositoryProvider,
      Provider<IMeetingRepository> meetingRepositoryProvider,
      MeetingNotificationsMapper_Factory meetingNotificationsMapperProvider) {
    this.meetingStorageRepositoryProvider = meetingStorageRepositoryProvider;
    this.meetingApiRepositoryProvider = meetingApiRepositoryProvider;
    this.callConnectionRepositoryProvider = callConnectionRepositoryProvider;
    this.meetingRepositoryProvider = meetingRepositoryProvider;
  }

  @Override
  public MeetingInteractor get() {
    // Arguments follow MeetingInteractor's constructor order: storage, API, call connection,
    // meeting repository, then the mapper. All four provider get() calls run on every invocation,
    // so a provider that builds new objects does so once per interactor.
    return new MeetingInteractor(meetingStorageRepositoryProvider.get(), meetingApiRepositoryProvider.get(), callConnectionRepositoryProvider.get(), meetingRepositoryProvider.get(), new MeetingNotificationsMapper());
  }
}
