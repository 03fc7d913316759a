/*
 * Dagger factory for PrivateContactsDataMapper that takes its one dependency from an injected
 * provider. get asks that provider again on each call and passes the result to a new mapper, so
 * this factory caches no mapper.
 */
package net.evvotec.sip.data.model.contact.mapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.db.newcontacts.common.PrivateContactsDataTypesMapper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PrivateContactsDataMapper_Factory implements Factory<PrivateContactsDataMapper> {
  /**
   * The provider is kept, not a resolved instance, so each get call resolves it afresh.
   */
  public final Provider<PrivateContactsDataTypesMapper> dataTypesMapperProvider;

  public PrivateContactsDataMapper_Factory(
      Provider<PrivateContactsDataTypesMapper> dataTypesMapperProvider) {
    this.dataTypesMapperProvider = dataTypesMapperProvider;
  }

  @Override
  public PrivateContactsDataMapper get() {
    return new PrivateContactsDataMapper(dataTypesMapperProvider.get());
  }
}
