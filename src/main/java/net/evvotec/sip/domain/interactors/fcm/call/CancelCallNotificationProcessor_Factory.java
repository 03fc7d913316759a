/*
 * Dagger factory that builds a CancelCallNotificationProcessor on each get() call, passing it the
 * rejected-calls repository from the injected provider.
 */
package net.evvotec.sip.domain.interactors.fcm.call;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.repository.call.RejectedCallsRepository;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class CancelCallNotificationProcessor_Factory implements Factory<CancelCallNotificationProcessor> {
  /**
   * Bound to the concrete RejectedCallsRepository class rather than an interface.
   */
  public final Provider<RejectedCallsRepository> repositoryProvider;

  public CancelCallNotificationProcessor_Factory(
      Provider<RejectedCallsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public final CancelCallNotificationProcessor get() {
    // A new processor is made per call; the repository may be shared depending on its scope.
    return new CancelCallNotificationProcessor(repositoryProvider.get());
  }
}
