/*
 * Wires the blocked-number worker delegate, passing an analytics helper through a setter and
 * writing the blocked-number repository straight into a field. The constructor records both
 * providers, and injectMembers pulls one value from each, analytics first.
 */
package net.evvotec.sip.workers.delegates;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import net.evvotec.sip.domain.analytics.WorkerAnalyticsHelper;
import net.evvotec.sip.domain.repository.block.IBlockedNumberRepository;

/**
 * Dagger-generated injector: sets each @Inject member of GetBlockedPhoneNumbersWorkerFactoryDelegate from its provider.
 */
@DaggerGenerated
@QualifierMetadata
public final class GetBlockedPhoneNumbersWorkerFactoryDelegate_MembersInjector implements MembersInjector<GetBlockedPhoneNumbersWorkerFactoryDelegate> {
  private final Provider<WorkerAnalyticsHelper> workerAnalyticsHelperProvider;
  private final Provider<IBlockedNumberRepository> blockedNumberRepositoryProvider;

  /**
   * Parameter order is analytics then repository, the reverse of the keep-alive injector; the two
   * types differ, so a swap fails to compile.
   */
  public GetBlockedPhoneNumbersWorkerFactoryDelegate_MembersInjector(Provider<WorkerAnalyticsHelper> workerAnalyticsHelperProvider, Provider<IBlockedNumberRepository> blockedNumberRepositoryProvider) {
    this.workerAnalyticsHelperProvider = workerAnalyticsHelperProvider;
    this.blockedNumberRepositoryProvider = blockedNumberRepositoryProvider;
  }

  /**
   * No value is cached between calls; each injection asks both providers again.
   */
  @Override
  public void injectMembers(GetBlockedPhoneNumbersWorkerFactoryDelegate instance) {
    injectWorkerAnalyticsHelper(instance, workerAnalyticsHelperProvider.get());
    injectBlockedNumberRepository(instance, blockedNumberRepositoryProvider.get());
  }

  public static void injectWorkerAnalyticsHelper(GetBlockedPhoneNumbersWorkerFactoryDelegate instance, WorkerAnalyticsHelper workerAnalyticsHelper) {
    instance.setWorkerAnalyticsHelper(workerAnalyticsHelper);
  }

  /**
   * Assigns the field directly, so renaming the field or making it private on the delegate breaks
   * this line.
   */
  public static void injectBlockedNumberRepository(GetBlockedPhoneNumbersWorkerFactoryDelegate instance, IBlockedNumberRepository blockedNumberRepository) {
    instance.blockedNumberRepository = blockedNumberRepository;
  }
}
