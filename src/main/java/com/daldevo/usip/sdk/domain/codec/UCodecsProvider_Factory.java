/*
 * Gives Dagger a new UCodecsProvider on every get. It needs no dependencies, so one factory
 * instance is reused through create.
 */
package com.daldevo.usip.sdk.domain.codec;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UCodecsProvider_Factory implements Factory<UCodecsProvider> {
  @Override
  public final UCodecsProvider get() {
    return new UCodecsProvider();
  }

  /**
   * Returns the shared holder instance instead of allocating a factory per call.
   */
  public static UCodecsProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Keeps the single instance, which is made when the holder is first loaded.
   */
  public static final class InstanceHolder {
    public static final UCodecsProvider_Factory INSTANCE = new UCodecsProvider_Factory();
  }
}
