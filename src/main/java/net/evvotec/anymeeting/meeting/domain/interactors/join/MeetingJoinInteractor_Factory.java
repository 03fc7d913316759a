/*
 * Dagger factory for MeetingJoinInteractor that stores four providers, for user info, meeting
 * storage, the meeting API and the meeting repository, and combines them only when get() is
 * called. The constructor just captures the providers, so nothing is resolved before the first
 * get(), and each get() builds a separate interactor.
 */
package net.evvotec.anymeeting.meeting.domain.interactors.join;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.anymeeting.meeting.api.IUserInfoProvider;
import net.evvotec.anymeeting.meeting.domain.repository.IMeetingApiRepository;
import net.evvotec.anymeeting.meeting.domain.repository.IMeetingRepository;
import net.evvotec.anymeeting.meeting.domain.repository.IMeetingStorageRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MeetingJoinInteractor_Factory implements Factory<MeetingJoinInteractor> {
  public final Provider<IUserInfoProvider> userInfoProviderProvider;

  public final Provider<IMeetingStorageRepository> storageRepositoryProvider;

  public final Provider<IMeetingApiRepository> apiRepositoryProvider;

  public final Provider<IMeetingRepository> meetingRepositoryProvider;

  public MeetingJoinInteractor_Factory(Provider<IUserInfoProvider> userInfoProviderProvider,
      Provider<IMeetingStorageRepository> storageRepositoryProvider,
      Provider<IMeetingApiRepository> apiRepositoryProvider,
      Provider<IMeetingRepository> meetingRepositoryProvider) {
    this.userInfoProviderProvider = userInfoProviderProvider;
    this.storageRepositoryProvider = storageRepositoryProvider;
    this.apiRepositoryProvider = apiRepositoryProvider;
    this.meetingRepositoryProvider = meetingRepositoryProvider;
  }

  @Override
  public MeetingJoinInteractor get() {
    // Argument order must match MeetingJoinInteractor's constructor, and the providers are asked
    // in this order on each call. Whether two interactors share a repository depends on what each
    // provider returns, not on this factory.
    return new MeetingJoinInteractor(userInfoProviderProvider.get(), storageRepositoryProvider.get(), apiRepositoryProvider.get(), meetingRepositoryProvider.get());
  }
}
