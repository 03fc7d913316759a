/*
 * Builds the join component's object graph and injects parts of it into FragmentViewModelFactory.
 * The builder collects three modules, and build checks the two required ones. initialize then
 * turns module factories into providers; some take earlier providers as inputs, so their order
 * matters. Each injection pulls the connection observer, profile interactor and start-meeting
 * mapper from those providers.
 */
package net.evvotec.anymeeting.join.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import net.evvotec.anymeeting.join.data.repository.MeetingStorageRepository_Factory;
import net.evvotec.anymeeting.join.di.application.ContextModule;
import net.evvotec.anymeeting.join.di.application.ContextModule_ProvideConferenceServiceConnectionObserverFactory;
import net.evvotec.anymeeting.join.di.application.ContextModule_ProvideContextFactory;
import net.evvotec.anymeeting.join.di.application.ContextModule_ProvideDebugPrefsStorageFactory;
import net.evvotec.anymeeting.join.di.application.ContextModule_ProvideGsonFactory;
import net.evvotec.anymeeting.join.di.application.ContextModule_ProvideMeetingPrefsStorageFactory;
import net.evvotec.anymeeting.join.di.application.ContextModule_ProvideUserPrefsStorageFactory;
import net.evvotec.anymeeting.join.di.application.DomainModule;
import net.evvotec.anymeeting.join.di.application.DomainModule_ProvideProfileInteractorFactory;
import net.evvotec.anymeeting.join.di.application.DomainModule_ProvideStartMeetingDataMapperFactory;
import net.evvotec.anymeeting.join.di.application.JoinDependenciesModule;
import net.evvotec.anymeeting.join.di.application.JoinDependenciesModule_ProvideJoinDependenciesFactory;
import net.evvotec.anymeeting.join.domain.interactors.IProfileInteractor;
import net.evvotec.anymeeting.join.ui.util.FragmentViewModelFactory;
import net.evvotec.anymeeting.meeting.api.ConferenceServiceConnectionObserver;
import net.evvotec.anymeeting.meeting.ui.model.StartMeetingDataMapper;

/**
 * Serves only as the builder entry point; its constructor is private, so it is never instantiated.
 */
@DaggerGenerated
public final class DaggerJoinComponent {

  private DaggerJoinComponent() {
  }

  /**
   * Each call starts a fresh builder with no modules set.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Module fields stay null until their setter is called; build reads them.
     */
    public ContextModule contextModule;

    public JoinDependenciesModule joinDependenciesModule;

    public DomainModule domainModule;

    private Builder() {
    }

    /**
     * Rejects null at once, so a null module fails at the setter and not later in build.
     */
    public Builder contextModule(ContextModule contextModule) {
      this.contextModule = Preconditions.checkNotNull(contextModule);
      return this;
    }

    public Builder joinDependenciesModule(JoinDependenciesModule joinDependenciesModule) {
      this.joinDependenciesModule = Preconditions.checkNotNull(joinDependenciesModule);
      return this;
    }

    public Builder domainModule(DomainModule domainModule) {
      this.domainModule = Preconditions.checkNotNull(domainModule);
      return this;
    }

    /**
     * ContextModule and JoinDependenciesModule carry state and must be set; DomainModule is
     * created here when the caller gave none.
     */
    public JoinComponent build() {
      // Throws IllegalStateException naming ContextModule if its setter was never called; the next
      // line does the same for JoinDependenciesModule.
      Preconditions.checkBuilderRequirement(contextModule, ContextModule.class);
      Preconditions.checkBuilderRequirement(joinDependenciesModule, JoinDependenciesModule.class);
      if (domainModule == null) {
        this.domainModule = new DomainModule();
      }
      return new JoinComponentImpl(contextModule, joinDependenciesModule, domainModule);
    }
  }

  /**
   * Created only through Builder.build. Providers are filled once in the constructor and then
   * shared by every injection.
   */
  public static final class JoinComponentImpl implements JoinComponent {

    /**
     * Providers are raw types; the casts in injectFragmentViewModelFactory restore the element
     * types.
     */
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

    public Provider debugStorageProvider;

    public Provider meetingStorageProvider;

    public JoinComponentImpl(ContextModule contextModuleParam,
        JoinDependenciesModule joinDependenciesModuleParam, DomainModule domainModuleParam) {
      initialize(contextModuleParam, joinDependenciesModuleParam, domainModuleParam);
    }

    /**
     * The observer, Gson, the three preference storages, the storage repository and the profile
     * interactor are singletons of this component (DoubleCheck); the mapper is built per request.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ContextModule contextModuleParam,
        final JoinDependenciesModule joinDependenciesModuleParam, final DomainModule domainModuleParam) {
      // Not wrapped in DoubleCheck, so each get calls provideContext again.
      this.contextProvider = new ContextModule_ProvideContextFactory(contextModuleParam);
      this.observerProvider = DoubleCheck.provider(new ContextModule_ProvideConferenceServiceConnectionObserverFactory(contextModuleParam));
      // Unscoped, so each get reads the module's joinDependencies field anew.
      this.dependencyProvider = new JoinDependenciesModule_ProvideJoinDependenciesFactory(joinDependenciesModuleParam);
      // Must come before the storage providers, which take gsonProvider as an input; read while
      // still null, the field would hand them null.
      this.gsonProvider = DoubleCheck.provider(new ContextModule_ProvideGsonFactory(contextModuleParam));
      // All three storages share contextProvider and the single Gson instance.
      this.storageProvider = DoubleCheck.provider(new ContextModule_ProvideUserPrefsStorageFactory(contextModuleParam, contextProvider, gsonProvider));
      this.debugStorageProvider = DoubleCheck.provider(new ContextModule_ProvideDebugPrefsStorageFactory(contextModuleParam, contextProvider, gsonProvider));
      this.meetingStorageProvider = DoubleCheck.provider(new ContextModule_ProvideMeetingPrefsStorageFactory(contextModuleParam, contextProvider, gsonProvider));
      // User, debug and meeting storages, in the repository constructor's order.
      this.repositoryProvider = DoubleCheck.provider(new MeetingStorageRepository_Factory(storageProvider, debugStorageProvider, meetingStorageProvider));
      // Built from the join dependencies and the shared repository; DoubleCheck makes every
      // injected factory get the same interactor.
      this.profileInteractorProvider = DoubleCheck.provider(new DomainModule_ProvideProfileInteractorFactory(domainModuleParam, dependencyProvider, repositoryProvider));
      // Its only input besides the module is the context provider.
      this.mapperProvider = new DomainModule_ProvideStartMeetingDataMapperFactory(domainModuleParam, contextProvider);
    }

    @Override
    public void injectFragmentViewModelFactory(FragmentViewModelFactory fragmentViewModelFactory) {
      // The context is resolved from its provider but not injected.
      Context context = (Context) contextProvider.get();
      // DoubleCheck returns the same observer on every injection within this component.
      fragmentViewModelFactory.conferenceServiceConnectionObserver =
          (ConferenceServiceConnectionObserver) observerProvider.get();
      fragmentViewModelFactory.profileInteractor = (IProfileInteractor) profileInteractorProvider.get();
      // Yields a new mapper each call, since mapperProvider is unscoped.
      fragmentViewModelFactory.startMeetingDataMapper = (StartMeetingDataMapper) mapperProvider.get();
    }
  }
}
