/*
 * Dagger factory for FmFmSettingsMapper: get builds a new mapper on each call, and create always
 * returns one shared factory instance.
 */
package net.evvotec.sip.data.model.fmfm.mapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FmFmSettingsMapper_Factory implements Factory<FmFmSettingsMapper> {
  public static FmFmSettingsMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  public FmFmSettingsMapper get() {
    return new FmFmSettingsMapper();
  }

  /**
   * The JVM creates INSTANCE once, when this holder is first initialized, for example through the
   * first create call.
   */
  public static final class InstanceHolder {
    public static final FmFmSettingsMapper_Factory INSTANCE = new FmFmSettingsMapper_Factory();
  }
}
