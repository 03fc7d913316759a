/*
 * Declares a Dagger factory for DefaultUserAccountConfigurationRepository with no providers; get()
 * executes throw null, so each call raises a NullPointerException and never yields a repository.
 */
package net.evvotec.sip.data.repository.configuration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "ConstantValue"
})
public final class DefaultUserAccountConfigurationRepository_Factory implements Factory<DefaultUserAccountConfigurationRepository> {
  @Override
  public DefaultUserAccountConfigurationRepository get() {
    throw null;
  }
}
