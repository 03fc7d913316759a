/*
 * Dagger factory for ConfigurationsDataMapper: get builds a new mapper on every call, and the
 * mapper needs no dependencies, so create gives every caller the same factory.
 */
package net.evvotec.sip.data.model.configuration.mapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConfigurationsDataMapper_Factory implements Factory<ConfigurationsDataMapper> {
  public static ConfigurationsDataMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  public ConfigurationsDataMapper get() {
    return new ConfigurationsDataMapper();
  }

  /**
   * The JVM creates INSTANCE once, when this holder class is first initialized, for example on the
   * first create call.
   */
  public static final class InstanceHolder {
    public static final ConfigurationsDataMapper_Factory INSTANCE = new ConfigurationsDataMapper_Factory();
  }
}
