/*
 * Supplies the call history interactor to the injection graph. The MainModule and seven providers
 * are stored at construction, and each get() resolves all seven in field order. It passes them to
 * the static provideCallHistoryInteractor, which constructs a CallHistoryInteractor and returns it
 * through Dagger's non-null check. Nothing is cached here, so every get() produces a separate
 * interactor.
 */
package net.evvotec.sip.di.application.user.main;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import net.evvotec.sip.domain.interactors.main.CallHistoryInteractor;
import net.evvotec.sip.domain.interactors.main.ICallHistoryInteractor;
import net.evvotec.sip.domain.model.contact.IPhoneParser;
import net.evvotec.sip.domain.repository.call.ICallHistoryRepository;
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository;
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository;
import net.evvotec.sip.domain.repository.features.IFeaturesRepository;
import net.evvotec.sip.domain.repository.notifications.INotificationsRepository;
import net.evvotec.sip.domain.usecase.ObservePresenceUseCase;


/**
 * The empty scope and qualifier metadata mark the binding as unscoped and unqualified, which is
 * why get() constructs a new object on every call.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MainModule_ProvideCallHistoryInteractorFactory implements Factory<ICallHistoryInteractor> {
  /**
   * Passed through to the static method as instance. The interactor is created by its own
   * constructor, not by a method on this module.
   */
  private final MainModule module;

  private final Provider<ICallHistoryRepository> callHistoryRepositoryProvider;

  private final Provider<IContactRepository> contactRepositoryProvider;

  private final Provider<ObservePresenceUseCase> observePresenceUseCaseProvider;

  private final Provider<IAppConfigRepository> appConfigRepositoryProvider;

  private final Provider<INotificationsRepository> notificationsRepositoryProvider;

  private final Provider<IPhoneParser> phoneParserProvider;

  private final Provider<IFeaturesRepository> featuresRepositoryProvider;

  /**
   * Assigns the providers as given, with no null checks. A null provider surfaces as a
   * NullPointerException only on the first get().
   */
  public MainModule_ProvideCallHistoryInteractorFactory(MainModule module, Provider<ICallHistoryRepository> callHistoryRepositoryProvider, Provider<IContactRepository> contactRepositoryProvider, Provider<ObservePresenceUseCase> observePresenceUseCaseProvider, Provider<IAppConfigRepository> appConfigRepositoryProvider, Provider<INotificationsRepository> notificationsRepositoryProvider, Provider<IPhoneParser> phoneParserProvider, Provider<IFeaturesRepository> featuresRepositoryProvider) {
    this.module = module;
    this.callHistoryRepositoryProvider = callHistoryRepositoryProvider;
    this.contactRepositoryProvider = contactRepositoryProvider;
    this.observePresenceUseCaseProvider = observePresenceUseCaseProvider;
    this.appConfigRepositoryProvider = appConfigRepositoryProvider;
    this.notificationsRepositoryProvider = notificationsRepositoryProvider;
    this.phoneParserProvider = phoneParserProvider;
    this.featuresRepositoryProvider = featuresRepositoryProvider;
  }

  @Override
  public ICallHistoryInteractor get() {
    // Arguments are evaluated left to right, so the call history repository is requested first and
    // the features repository last. An exception from any provider aborts the call before the
    // interactor is built.
    return provideCallHistoryInteractor(module, callHistoryRepositoryProvider.get(), contactRepositoryProvider.get(), observePresenceUseCaseProvider.get(), appConfigRepositoryProvider.get(), notificationsRepositoryProvider.get(), phoneParserProvider.get(), featuresRepositoryProvider.get());
  }

  /**
   * Thin static wrapper over the constructor, with the same parameter order.
   */
  public static MainModule_ProvideCallHistoryInteractorFactory create(MainModule module, Provider<ICallHistoryRepository> callHistoryRepositoryProvider, Provider<IContactRepository> contactRepositoryProvider, Provider<ObservePresenceUseCase> observePresenceUseCaseProvider, Provider<IAppConfigRepository> appConfigRepositoryProvider, Provider<INotificationsRepository> notificationsRepositoryProvider, Provider<IPhoneParser> phoneParserProvider, Provider<IFeaturesRepository> featuresRepositoryProvider) {
    return new MainModule_ProvideCallHistoryInteractorFactory(module, callHistoryRepositoryProvider, contactRepositoryProvider, observePresenceUseCaseProvider, appConfigRepositoryProvider, notificationsRepositoryProvider, phoneParserProvider, featuresRepositoryProvider);
  }

  /**
   * Builds the interactor from ready values. The seven arguments go to the CallHistoryInteractor
   * constructor in the same order, and checkNotNullFromProvides throws a NullPointerException only
   * if the result is null.
   */
  public static ICallHistoryInteractor provideCallHistoryInteractor(MainModule instance, ICallHistoryRepository callHistoryRepository, IContactRepository contactRepository, ObservePresenceUseCase observePresenceUseCase, IAppConfigRepository appConfigRepository, INotificationsRepository notificationsRepository, IPhoneParser phoneParser, IFeaturesRepository featuresRepository) {
    return Preconditions.checkNotNullFromProvides(new CallHistoryInteractor(callHistoryRepository, contactRepository, observePresenceUseCase, appConfigRepository, notificationsRepository, phoneParser, featuresRepository));
  }
}
