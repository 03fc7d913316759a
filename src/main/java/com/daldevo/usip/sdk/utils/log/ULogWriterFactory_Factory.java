/*
 * Supplies new ULogWriterFactory instances to Dagger; the product has no dependencies, so the
 * factory holds no fields.
 */
package com.daldevo.usip.sdk.utils.log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ULogWriterFactory_Factory implements Factory<ULogWriterFactory> {
  @Override
  public ULogWriterFactory get() {
    return new ULogWriterFactory();
  }

  /**
   * Hands out the single shared factory from InstanceHolder, which the JVM creates on first use of
   * that nested class.
   */
  public static ULogWriterFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static final class InstanceHolder {
    public static final ULogWriterFactory_Factory INSTANCE = new ULogWriterFactory_Factory();
  }
}
