/*
 * Dagger factory for FeatureFinder that never constructs one: get() always returns the shared
 * FeatureFinder.INSTANCE.
 */
package net.evvotec.sip.domain.model.feature;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FeatureFinder_Factory implements Factory<FeatureFinder> {
  @Override
  public FeatureFinder get() {
    return FeatureFinder.INSTANCE;
  }

  public static FeatureFinder_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  // Holder idiom: the factory singleton is created when this nested class is first initialized,
  // which create() triggers on its first call.
  public static final class InstanceHolder {
    public static final FeatureFinder_Factory INSTANCE = new FeatureFinder_Factory();
  }
}
