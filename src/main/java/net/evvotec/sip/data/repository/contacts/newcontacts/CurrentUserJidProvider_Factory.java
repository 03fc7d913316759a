/*
 * Supplies CurrentUserJidProvider to Dagger, building each one around the INetworkRepository that
 * its single provider returns.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.repository.device.INetworkRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "ConstantValue"
})
public final class CurrentUserJidProvider_Factory implements Factory<CurrentUserJidProvider> {
  public final Provider<INetworkRepository> networkRepositoryProvider;

  public CurrentUserJidProvider_Factory(Provider<INetworkRepository> networkRepositoryProvider) {
    this.networkRepositoryProvider = networkRepositoryProvider;
  }

  @Override
  public CurrentUserJidProvider get() {
    // Resolves the network repository at call time and returns a new CurrentUserJidProvider on
    // every call.
    return new CurrentUserJidProvider(networkRepositoryProvider.get());
  }
}
