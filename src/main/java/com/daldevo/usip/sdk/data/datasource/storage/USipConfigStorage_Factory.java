/*
 * Provides new USipConfigStorage instances; the factory has no fields, so one holder instance
 * serves all callers.
 */
package com.daldevo.usip.sdk.data.datasource.storage;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class USipConfigStorage_Factory implements Factory<USipConfigStorage> {
  @Override
  public USipConfigStorage get() {
    // A new storage per call, created with its constructor defaults only.
    return new USipConfigStorage();
  }

  public static USipConfigStorage_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static final class InstanceHolder {
    public static final USipConfigStorage_Factory INSTANCE = new USipConfigStorage_Factory();
  }
}
