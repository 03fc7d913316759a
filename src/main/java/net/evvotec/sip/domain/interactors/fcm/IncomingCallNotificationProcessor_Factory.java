/*
 * Creates a new IncomingCallNotificationProcessor on each get() call by resolving the softphone
 * controller and then the app state repository from their providers. That order matches the
 * processor's constructor parameters, so a change to the constructor signature needs a matching
 * change here.
 */
package net.evvotec.sip.domain.interactors.fcm;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import net.evvotec.sip.domain.interactors.call.ISoftphoneController;
import net.evvotec.sip.domain.repository.app.IAppStateRepository;

/**
 * Dagger factory for IncomingCallNotificationProcessor; it holds one provider per constructor argument.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class IncomingCallNotificationProcessor_Factory implements Factory<IncomingCallNotificationProcessor> {
  /**
   * Supplies the ISoftphoneController given as the processor's first argument.
   */
  private final Provider<ISoftphoneController> callControllerProvider;

  /**
   * Supplies the IAppStateRepository given as the processor's second argument.
   */
  private final Provider<IAppStateRepository> appStateRepositoryProvider;

  public IncomingCallNotificationProcessor_Factory(Provider<ISoftphoneController> callControllerProvider, Provider<IAppStateRepository> appStateRepositoryProvider) {
    this.callControllerProvider = callControllerProvider;
    this.appStateRepositoryProvider = appStateRepositoryProvider;
  }

  @Override
  public final IncomingCallNotificationProcessor get() {
    // Both providers are queried per call, so scoping decides whether processors share instances.
    return new IncomingCallNotificationProcessor(callControllerProvider.get(), appStateRepositoryProvider.get());
  }
}
