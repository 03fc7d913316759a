/*
 * Injects three dependencies into the country-code-change worker delegate. Providers are captured
 * once at construction. Each injectMembers call draws a value from every provider in the order
 * contact repository, country-code repository, analytics helper. Only the contact repository is
 * assigned as a field; the other two pass through setters on the delegate.
 */
package net.evvotec.sip.workers.delegates;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import net.evvotec.sip.domain.analytics.WorkerAnalyticsHelper;
import net.evvotec.sip.domain.repository.configuration.ICountryCodeRepository;
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository;

/**
 * Dagger-generated injector: sets each @Inject member of CountryCodeChangeProcessingWorkerFactoryDelegate from its provider.
 */
@DaggerGenerated
@QualifierMetadata
public final class CountryCodeChangeProcessingWorkerFactoryDelegate_MembersInjector implements MembersInjector<CountryCodeChangeProcessingWorkerFactoryDelegate> {
  /**
   * One provider per member, final and set only in the constructor, so a given injector always
   * draws from the same sources.
   */
  private final Provider<IContactRepository> contactRepositoryProvider;
  private final Provider<ICountryCodeRepository> countryCodeRepositoryProvider;
  private final Provider<WorkerAnalyticsHelper> workerAnalyticsHelperProvider;

  public CountryCodeChangeProcessingWorkerFactoryDelegate_MembersInjector(Provider<IContactRepository> contactRepositoryProvider, Provider<ICountryCodeRepository> countryCodeRepositoryProvider, Provider<WorkerAnalyticsHelper> workerAnalyticsHelperProvider) {
    this.contactRepositoryProvider = contactRepositoryProvider;
    this.countryCodeRepositoryProvider = countryCodeRepositoryProvider;
    this.workerAnalyticsHelperProvider = workerAnalyticsHelperProvider;
  }

  /**
   * The same instance can be injected again, and each call overwrites all three members with new
   * get() results.
   */
  @Override
  public void injectMembers(CountryCodeChangeProcessingWorkerFactoryDelegate instance) {
    injectContactRepository(instance, contactRepositoryProvider.get());
    injectCountryCodeRepository(instance, countryCodeRepositoryProvider.get());
    injectWorkerAnalyticsHelper(instance, workerAnalyticsHelperProvider.get());
  }

  /**
   * Writes the field directly and needs it non-private; a null from the provider is stored as is,
   * since nothing here checks.
   */
  public static void injectContactRepository(CountryCodeChangeProcessingWorkerFactoryDelegate instance, IContactRepository contactRepository) {
    instance.contactRepository = contactRepository;
  }

  /**
   * Delegates to setCountryCodeRepository, so whatever that setter does runs during injection.
   */
  public static void injectCountryCodeRepository(CountryCodeChangeProcessingWorkerFactoryDelegate instance, ICountryCodeRepository countryCodeRepository) {
    instance.setCountryCodeRepository(countryCodeRepository);
  }

  public static void injectWorkerAnalyticsHelper(CountryCodeChangeProcessingWorkerFactoryDelegate instance, WorkerAnalyticsHelper workerAnalyticsHelper) {
    instance.setWorkerAnalyticsHelper(workerAnalyticsHelper);
  }
}
