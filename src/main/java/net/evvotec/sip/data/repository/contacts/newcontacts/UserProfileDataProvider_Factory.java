/*
 * Supplies UserProfileDataProvider to Dagger, building each one around the INetworkRepository that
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
public final class UserProfileDataProvider_Factory implements Factory<UserProfileDataProvider> {
  public final Provider<INetworkRepository> networkRepositoryProvider;

  public UserProfileDataProvider_Factory(Provider<INetworkRepository> networkRepositoryProvider) {
    this.networkRepositoryProvider = networkRepositoryProvider;
  }

  @Override
  public UserProfileDataProvider get() {
    // Resolves the network repository at call time and returns a new UserProfileDataProvider on
    // every call.
    return new UserProfileDataProvider(networkRepositoryProvider.get());
  }
}
