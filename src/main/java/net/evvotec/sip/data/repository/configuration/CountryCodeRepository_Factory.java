package net.evvotec.sip.data.repository.configuration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory type for CountryCodeRepository. It holds no provider fields to resolve.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "ConstantValue"
})
public final class CountryCodeRepository_Factory implements Factory<CountryCodeRepository> {
  @Override
  public CountryCodeRepository get() {
    throw null;
  }
}
