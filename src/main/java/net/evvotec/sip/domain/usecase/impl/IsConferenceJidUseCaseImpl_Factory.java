/*
 * Dagger factory that builds IsConferenceJidUseCaseImpl from domain storage taken from a concrete
 * IpsDomainStorage_Factory rather than a generic Provider.
 */
package net.evvotec.sip.domain.usecase.impl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.storages.IIpsDomainStorage;
import net.evvotec.sip.data.datasource.storages.IpsDomainStorage_Factory;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class IsConferenceJidUseCaseImpl_Factory implements Factory<IsConferenceJidUseCaseImpl> {
  public final IpsDomainStorage_Factory ipsDomainStorageProvider;

  public IsConferenceJidUseCaseImpl_Factory(IpsDomainStorage_Factory ipsDomainStorageProvider) {
    this.ipsDomainStorageProvider = ipsDomainStorageProvider;
  }

  @Override
  public IsConferenceJidUseCaseImpl get() {
    // The cast turns the factory's result into the IIpsDomainStorage type the use case is given.
    // Each call asks that factory anew and returns a new use case.
    return new IsConferenceJidUseCaseImpl((IIpsDomainStorage) ipsDomainStorageProvider.get());
  }
}
