/*
 * Supplies a new USipLogger on each get with no dependencies, and shares one stateless factory
 * through a nested holder.
 */
package com.daldevo.usip.sdk.utils.log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class USipLogger_Factory implements Factory<USipLogger> {
  @Override
  public USipLogger get() {
    return new USipLogger();
  }

  /**
   * Every call returns the same INSTANCE; only the logger is new per get.
   */
  public static USipLogger_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static final class InstanceHolder {
    public static final USipLogger_Factory INSTANCE = new USipLogger_Factory();
  }
}
