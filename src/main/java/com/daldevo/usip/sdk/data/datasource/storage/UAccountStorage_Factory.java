/*
 * Factory for UAccountStorage, which has no dependencies, so one shared factory instance serves
 * every caller.
 */
package com.daldevo.usip.sdk.data.datasource.storage;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UAccountStorage_Factory implements Factory<UAccountStorage> {
  @Override
  public UAccountStorage get() {
    return new UAccountStorage();
  }

  public static UAccountStorage_Factory create() {
    // The holder class is initialised only when this is first called, and the JVM makes that
    // initialisation thread-safe.
    return InstanceHolder.INSTANCE;
  }

  public static final class InstanceHolder {
    public static final UAccountStorage_Factory INSTANCE = new UAccountStorage_Factory();
  }
}
