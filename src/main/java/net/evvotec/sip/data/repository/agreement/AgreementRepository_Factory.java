/*
 * Creates an AgreementRepository backed by an AgreementStorage, which it obtains from the storage
 * factory passed in at construction.
 */
package net.evvotec.sip.data.repository.agreement;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.storages.AgreementStorage;
import net.evvotec.sip.data.datasource.storages.AgreementStorage_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AgreementRepository_Factory implements Factory<AgreementRepository> {
  /**
   * Typed as the concrete AgreementStorage_Factory rather than a generic Provider, so only that
   * factory can supply the storage.
   */
  public final AgreementStorage_Factory storageProvider;

  public AgreementRepository_Factory(AgreementStorage_Factory storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public AgreementRepository get() {
    // The storage factory is asked again on every get(), before the repository is constructed
    // around the result.
    AgreementStorage storage = storageProvider.get();
    return new AgreementRepository(storage);
  }
}
