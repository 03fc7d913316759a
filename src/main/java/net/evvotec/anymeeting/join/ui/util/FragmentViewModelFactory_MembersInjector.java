/*
 * Sets the three injected fields of a FragmentViewModelFactory from the providers given at
 * construction, calling get on each provider during every injectMembers call. Whether each field
 * then receives a shared or a fresh object depends only on the provider passed in.
 */
package net.evvotec.anymeeting.join.ui.util;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import net.evvotec.anymeeting.join.domain.interactors.IProfileInteractor;
import net.evvotec.anymeeting.meeting.api.ConferenceServiceConnectionObserver;
import net.evvotec.anymeeting.meeting.ui.model.StartMeetingDataMapper;

/**
 * Dagger members-injector of FragmentViewModelFactory: sets each injected field from its provider.
 */
@DaggerGenerated
@QualifierMetadata
public final class FragmentViewModelFactory_MembersInjector implements MembersInjector<FragmentViewModelFactory> {
  /**
   * Final fields set once in the constructor, so one injector always draws from the same three
   * providers.
   */
  public final Provider<ConferenceServiceConnectionObserver> observerProvider;
  public final Provider<IProfileInteractor> profileInteractorProvider;
  public final Provider<StartMeetingDataMapper> startMeetingDataMapperProvider;

  public FragmentViewModelFactory_MembersInjector(Provider<ConferenceServiceConnectionObserver> observerProvider, Provider<IProfileInteractor> profileInteractorProvider, Provider<StartMeetingDataMapper> startMeetingDataMapperProvider) {
    this.observerProvider = observerProvider;
    this.profileInteractorProvider = profileInteractorProvider;
    this.startMeetingDataMapperProvider = startMeetingDataMapperProvider;
  }

  @Override
  public void injectMembers(FragmentViewModelFactory instance) {
    // Fields are assigned in the order observer, interactor, mapper, so a provider that throws
    // leaves the later fields unset.
    instance.conferenceServiceConnectionObserver = observerProvider.get();
    instance.profileInteractor = profileInteractorProvider.get();
    instance.startMeetingDataMapper = startMeetingDataMapperProvider.get();
  }
}
