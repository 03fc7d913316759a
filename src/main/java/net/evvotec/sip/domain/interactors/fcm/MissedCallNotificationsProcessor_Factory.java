/*
 * Builds MissedCallNotificationsProcessor objects from four providers, one for each constructor
 * argument. Each get() asks every provider for a value in the constructor's order and hands the
 * values to newInstance, which calls the constructor. So every get() returns a new processor, and
 * any sharing of one instance has to come from whoever holds the factory. create() and the public
 * constructor build the same factory; newInstance skips providers entirely.
 */
package net.evvotec.sip.domain.interactors.fcm;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import net.evvotec.sip.domain.repository.call.ICallHistoryRepository;
import net.evvotec.sip.domain.repository.call.IRejectedCallsRepository;
import net.evvotec.sip.domain.repository.notifications.INotificationsRepository;
import net.evvotec.sip.domain.repository.settings.silentmode.ISilentModeRepository;


@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MissedCallNotificationsProcessor_Factory implements Factory<MissedCallNotificationsProcessor> {
  /**
   * Providers are only stored here and are not asked for values until get() runs, so each
   * dependency is resolved at call time, once per get().
   */
  private final Provider<ICallHistoryRepository> callHistoryRepositoryProvider;

  private final Provider<IRejectedCallsRepository> rejectedCallsRepositoryProvider;

  private final Provider<INotificationsRepository> notificationsRepositoryProvider;

  private final Provider<ISilentModeRepository> silentModeRepositoryProvider;

  /**
   * The four providers arrive in the same order as the processor's constructor parameters: call
   * history, rejected calls, notifications, silent mode.
   */
  public MissedCallNotificationsProcessor_Factory(Provider<ICallHistoryRepository> callHistoryRepositoryProvider, Provider<IRejectedCallsRepository> rejectedCallsRepositoryProvider, Provider<INotificationsRepository> notificationsRepositoryProvider, Provider<ISilentModeRepository> silentModeRepositoryProvider) {
    this.callHistoryRepositoryProvider = callHistoryRepositoryProvider;
    this.rejectedCallsRepositoryProvider = rejectedCallsRepositoryProvider;
    this.notificationsRepositoryProvider = notificationsRepositoryProvider;
    this.silentModeRepositoryProvider = silentModeRepositoryProvider;
  }

  @Override
  public MissedCallNotificationsProcessor get() {
    // Each provider's get() is called exactly once per call here, so a provider that hands out new
    // objects gives this processor its own copies.
    return newInstance(callHistoryRepositoryProvider.get(), rejectedCallsRepositoryProvider.get(), notificationsRepositoryProvider.get(), silentModeRepositoryProvider.get());
  }

  /**
   * Equivalent to the constructor; it only wraps the same four providers.
   */
  public static MissedCallNotificationsProcessor_Factory create(Provider<ICallHistoryRepository> callHistoryRepositoryProvider, Provider<IRejectedCallsRepository> rejectedCallsRepositoryProvider, Provider<INotificationsRepository> notificationsRepositoryProvider, Provider<ISilentModeRepository> silentModeRepositoryProvider) {
    return new MissedCallNotificationsProcessor_Factory(callHistoryRepositoryProvider, rejectedCallsRepositoryProvider, notificationsRepositoryProvider, silentModeRepositoryProvider);
  }

  /**
   * For callers that already hold the four repositories, this builds a processor directly with no
   * providers involved.
   */
  public static MissedCallNotificationsProcessor newInstance(ICallHistoryRepository callHistoryRepository, IRejectedCallsRepository rejectedCallsRepository, INotificationsRepository notificationsRepository, ISilentModeRepository silentModeRepository) {
    return new MissedCallNotificationsProcessor(callHistoryRepository, rejectedCallsRepository, notificationsRepository, silentModeRepository);
  }
}
