/*
 * Supplies IsSmsEnabledProvider to Dagger, building each one around the INetworkRepository that
 * its single provider returns.
 */
package net.evvotec.sip.data.repository.configuration;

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
public final class IsSmsEnabledProvider_Factory implements Factory<IsSmsEnabledProvider> {
  public final Provider<INetworkRepository> networkRepositoryProvider;

  public IsSmsEnabledProvider_Factory(Provider<INetworkRepository> networkRepositoryProvider) {
    this.networkRepositoryProvider = networkRepositoryProvider;
  }

  @Override
  public IsSmsEnabledProvider get() {
    // Resolves the network repository at call time and returns a new IsSmsEnabledProvider on every
    // call.
    return new IsSmsEnabledProvider(networkRepositoryProvider.get());
  }
}
