/*
 * Dagger factory for AnalyticsParametersStorage with no dependencies: create() returns one shared
 * factory, and each get() builds a fresh storage.
 */
package net.evvotec.sip.analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AnalyticsParametersStorage_Factory implements Factory<AnalyticsParametersStorage> {
  @Override
  public AnalyticsParametersStorage get() {
    return new AnalyticsParametersStorage();
  }

  public static AnalyticsParametersStorage_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * The JVM initializes this nested holder on first access, so INSTANCE is created lazily and
   * exactly once.
   */
  public static final class InstanceHolder {
    public static final AnalyticsParametersStorage_Factory INSTANCE = new AnalyticsParametersStorage_Factory();
  }
}
