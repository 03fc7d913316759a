/*
 * Gives Dagger a new UTimeFactory on every get. With no dependencies, one factory instance is
 * reused through create.
 */
package com.daldevo.usip.sdk.domain.datetime;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UTimeFactory_Factory implements Factory<UTimeFactory> {
  @Override
  public final UTimeFactory get() {
    return new UTimeFactory();
  }

  /**
   * Returns the shared holder instance instead of allocating a factory per call.
   */
  public static UTimeFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Keeps the single instance, which is made when the holder is first loaded.
   */
  public static final class InstanceHolder {
    public static final UTimeFactory_Factory INSTANCE = new UTimeFactory_Factory();
  }
}
