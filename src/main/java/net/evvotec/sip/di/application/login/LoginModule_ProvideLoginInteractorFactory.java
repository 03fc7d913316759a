/*
 * Supplies ILoginInteractor by constructing a new LoginInteractor from eight dependencies, among
 * them an Android Context and WorkManager. get() resolves every provider at call time, in the
 * order the LoginInteractor constructor takes them. It then delegates to the static
 * provideLoginInteractor, which builds the object and refuses a null. The module reference goes
 * along to that static method with each call.
 */
package net.evvotec.sip.di.application.login;

import android.content.Context;
import androidx.work.WorkManager;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import net.evvotec.sip.di.application.user.UserSessionManager;
import net.evvotec.sip.domain.interactors.login.ILoginInteractor;
import net.evvotec.sip.domain.interactors.login.LoginInteractor;
import net.evvotec.sip.domain.repository.app.IAppStateRepository;
import net.evvotec.sip.domain.repository.auth.IAccountRepository;
import net.evvotec.sip.domain.repository.auth.IAuthRepository;
import net.evvotec.sip.domain.repository.client_instance.IClientInstanceRepository;
import net.evvotec.sip.domain.repository.settings.ISystemSettingsRepository;


/**
 * No scope is recorded and no instance is held, so every get() produces a separate
 * LoginInteractor. Anything that two interactors share lives in the objects the providers hand
 * out, not in this factory.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LoginModule_ProvideLoginInteractorFactory implements Factory<ILoginInteractor> {
  private final LoginModule module;

  /**
   * The Context comes from its own provider, so the binding behind it decides which Context
   * arrives, not this factory.
   */
  private final Provider<Context> contextProvider;

  private final Provider<IAccountRepository> accountRepositoryProvider;

  private final Provider<UserSessionManager> userSessionManagerProvider;

  private final Provider<IAuthRepository> authRepositoryProvider;

  private final Provider<ISystemSettingsRepository> systemSettingsRepositoryProvider;

  private final Provider<IClientInstanceRepository> clientInstanceRepositoryProvider;

  private final Provider<IAppStateRepository> appStateRepositoryProvider;

  /**
   * WorkManager is resolved like the other dependencies. Whether an existing WorkManager instance
   * is reused is decided by the binding that supplies it.
   */
  private final Provider<WorkManager> workManagerProvider;

  /**
   * Only stores the references. No provider is called here, so building the factory does not touch
   * accounts, settings or WorkManager.
   */
  public LoginModule_ProvideLoginInteractorFactory(LoginModule module, Provider<Context> contextProvider, Provider<IAccountRepository> accountRepositoryProvider, Provider<UserSessionManager> userSessionManagerProvider, Provider<IAuthRepository> authRepositoryProvider, Provider<ISystemSettingsRepository> systemSettingsRepositoryProvider, Provider<IClientInstanceRepository> clientInstanceRepositoryProvider, Provider<IAppStateRepository> appStateRepositoryProvider, Provider<WorkManager> workManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.userSessionManagerProvider = userSessionManagerProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.systemSettingsRepositoryProvider = systemSettingsRepositoryProvider;
    this.clientInstanceRepositoryProvider = clientInstanceRepositoryProvider;
    this.appStateRepositoryProvider = appStateRepositoryProvider;
    this.workManagerProvider = workManagerProvider;
  }

  @Override
  public ILoginInteractor get() {
    // Arguments are evaluated left to right. If a provider throws, the later providers are not
    // called and no interactor is created.
    return provideLoginInteractor(module, contextProvider.get(), accountRepositoryProvider.get(), userSessionManagerProvider.get(), authRepositoryProvider.get(), systemSettingsRepositoryProvider.get(), clientInstanceRepositoryProvider.get(), appStateRepositoryProvider.get(), workManagerProvider.get());
  }

  public static LoginModule_ProvideLoginInteractorFactory create(LoginModule module, Provider<Context> contextProvider, Provider<IAccountRepository> accountRepositoryProvider, Provider<UserSessionManager> userSessionManagerProvider, Provider<IAuthRepository> authRepositoryProvider, Provider<ISystemSettingsRepository> systemSettingsRepositoryProvider, Provider<IClientInstanceRepository> clientInstanceRepositoryProvider, Provider<IAppStateRepository> appStateRepositoryProvider, Provider<WorkManager> workManagerProvider) {
    return new LoginModule_ProvideLoginInteractorFactory(module, contextProvider, accountRepositoryProvider, userSessionManagerProvider, authRepositoryProvider, systemSettingsRepositoryProvider, clientInstanceRepositoryProvider, appStateRepositoryProvider, workManagerProvider);
  }

  /**
   * Direct entry point for callers that already hold ready values. checkNotNullFromProvides throws
   * NullPointerException on a null result.
   */
  public static ILoginInteractor provideLoginInteractor(LoginModule instance, Context context, IAccountRepository accountRepository, UserSessionManager userSessionManager, IAuthRepository authRepository, ISystemSettingsRepository systemSettingsRepository, IClientInstanceRepository clientInstanceRepository, IAppStateRepository appStateRepository, WorkManager workManager) {
    return Preconditions.checkNotNullFromProvides(new LoginInteractor(context, accountRepository, userSessionManager, authRepository, systemSettingsRepository, clientInstanceRepository, appStateRepository, workManager));
  }
}
