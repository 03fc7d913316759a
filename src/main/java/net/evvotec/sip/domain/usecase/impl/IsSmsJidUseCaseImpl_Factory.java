/*
 * Dagger factory that builds an IsSmsJidUseCaseImpl from whatever IpsDomainStorage_Factory
 * supplies, holding that concrete factory type rather than a generic Provider.
 */
package net.evvotec.sip.domain.usecase.impl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.storages.IpsDomainStorage_Factory;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class IsSmsJidUseCaseImpl_Factory implements Factory<IsSmsJidUseCaseImpl> {
  public final IpsDomainStorage_Factory ipsDomainStorageProvider;

  public IsSmsJidUseCaseImpl_Factory(IpsDomainStorage_Factory ipsDomainStorageProvider) {
    this.ipsDomainStorageProvider = ipsDomainStorageProvider;
  }

  @Override
  public IsSmsJidUseCaseImpl get() {
    // Builds a new use case on every call.
    return new IsSmsJidUseCaseImpl(ipsDomainStorageProvider.get());
  }
}
