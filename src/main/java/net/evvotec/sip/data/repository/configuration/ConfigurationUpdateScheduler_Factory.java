/*
 * Declares a Dagger factory for ConfigurationUpdateScheduler with no providers; its get() executes
 * throw null, so each call raises a NullPointerException and returns no scheduler.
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
public final class ConfigurationUpdateScheduler_Factory implements Factory<ConfigurationUpdateScheduler> {
  @Override
  public ConfigurationUpdateScheduler get() {
    throw null;
  }
}
