/*
 * Factory for UMediaStorage with no dependencies, shared as one lazily created instance.
 */
package com.daldevo.usip.sdk.data.datasource.storage;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UMediaStorage_Factory implements Factory<UMediaStorage> {
  @Override
  public UMediaStorage get() {
    // Returns a new, independent storage on every call.
    return new UMediaStorage();
  }

  public static UMediaStorage_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static final class InstanceHolder {
    public static final UMediaStorage_Factory INSTANCE = new UMediaStorage_Factory();
  }
}
