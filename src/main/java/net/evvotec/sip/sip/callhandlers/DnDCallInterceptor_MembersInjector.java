/*
 * Gives a DnDCallInterceptor its silent-mode repository after construction. injectMembers takes
 * one repository from the stored provider and passes it through the static helper to the
 * interceptor's setter, so the interceptor must already exist before injection.
 */
package net.evvotec.sip.sip.callhandlers;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import net.evvotec.sip.domain.repository.settings.silentmode.ISilentModeRepository;

/**
 * Dagger-generated injector: sets each @Inject member of DnDCallInterceptor from its provider.
 */
@DaggerGenerated
@QualifierMetadata
public final class DnDCallInterceptor_MembersInjector implements MembersInjector<DnDCallInterceptor> {
  private final Provider<ISilentModeRepository> silentModeRepositoryProvider;

  public DnDCallInterceptor_MembersInjector(Provider<ISilentModeRepository> silentModeRepositoryProvider) {
    this.silentModeRepositoryProvider = silentModeRepositoryProvider;
  }

  @Override
  public void injectMembers(DnDCallInterceptor instance) {
    // Each injection looks the provider up again, and whether the same repository comes back
    // depends on how the provider is bound.
    injectSilentModeRepository(instance, silentModeRepositoryProvider.get());
  }

  public static void injectSilentModeRepository(DnDCallInterceptor instance, ISilentModeRepository silentModeRepository) {
    instance.setSilentModeRepository(silentModeRepository);
  }
}
