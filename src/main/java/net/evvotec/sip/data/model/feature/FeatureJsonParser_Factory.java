/*
 * Dagger factory for FeatureJsonParser: each get call builds a new parser, and create always
 * returns one shared factory instance.
 */
package net.evvotec.sip.data.model.feature;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FeatureJsonParser_Factory implements Factory<FeatureJsonParser> {
  public static FeatureJsonParser_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  public FeatureJsonParser get() {
    return new FeatureJsonParser();
  }

  /**
   * The JVM creates INSTANCE once, when this holder is first initialized, for example on the first
   * create call.
   */
  public static final class InstanceHolder {
    public static final FeatureJsonParser_Factory INSTANCE = new FeatureJsonParser_Factory();
  }
}
