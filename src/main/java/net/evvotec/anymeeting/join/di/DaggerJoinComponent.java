package net.evvotec.anymeeting.join.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;

import net.evvotec.anymeeting.join.di.application.ContextModule;
import net.evvotec.anymeeting.join.di.application.DomainModule;
import net.evvotec.anymeeting.join.di.application.JoinDependenciesModule;
import net.evvotec.anymeeting.join.domain.interactors.IProfileInteractor;
import net.evvotec.anymeeting.join.ui.util.FragmentViewModelFactory;
import net.evvotec.anymeeting.meeting.api.ConferenceServiceConnectionObserver;
import net.evvotec.anymeeting.meeting.ui.model.StartMeetingDataMapper;

/**
 * Builder holds the three modules the component is assembled from; JoinComponentImpl keeps one
 * Provider per dependency.
 */
@DaggerGenerated
public final class DaggerJoinComponent {

  public static final class Builder {
    public ContextModule contextModule;

    public JoinDependenciesModule joinDependenciesModule;

    public DomainModule domainModule;
  }

  /**
   * Providers are raw-typed, so every get() result is cast. A provider holding the wrong type
   * fails only at injection time, with a ClassCastException.
   */
  public static final class JoinComponentImpl implements JoinComponent {

    public Provider contextProvider;

    public Provider observerProvider;

    public Provider dependencyProvider;

    public Provider gsonProvider;

    public Provider repositoryProvider;

    public Provider domainProvider;

    public Provider schedulerProvider;

    public Provider storageProvider;

    public Provider profileInteractorProvider;

    public Provider mapperProvider;

    /**
     * Assignment order matters on failure. Context is fetched first, so a failing context provider
     * leaves the factory untouched. A later throw leaves earlier fields already set.
     */
    @Override
    public void injectFragmentViewModelFactory(FragmentViewModelFactory fragmentViewModelFactory) {
      // The context is resolved from its provider but not injected.
      Context context = (Context) contextProvider.get();
      fragmentViewModelFactory.conferenceServiceConnectionObserver =
          (ConferenceServiceConnectionObserver) observerProvider.get();
      fragmentViewModelFactory.profileInteractor = (IProfileInteractor) profileInteractorProvider.get();
      fragmentViewModelFactory.startMeetingDataMapper = (StartMeetingDataMapper) mapperProvider.get();
    }
  }
}
