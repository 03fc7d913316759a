/*
 * Dagger factory for FeatureManager: each get call builds a new manager, and create always returns
 * the one shared factory.
 */
package net.evvotec.sip.data.model.feature;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FeatureManager_Factory implements Factory<FeatureManager> {
  public static FeatureManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  public FeatureManager get() {
    return new FeatureManager();
  }

  /**
   * The JVM creates INSTANCE once, when this holder is first initialized, for example through
   * create.
   */
  public static final class InstanceHolder {
    public static final FeatureManager_Factory INSTANCE = new FeatureManager_Factory();
  }
}
