/*
 * Creates empty UActiveCallsStorage objects; the dependency-free factory is shared through a
 * lazily loaded holder singleton.
 */
package com.daldevo.usip.sdk.data.datasource.storage;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UActiveCallsStorage_Factory implements Factory<UActiveCallsStorage> {
  @Override
  public UActiveCallsStorage get() {
    // A new storage per call; any scoping or reuse must come from the injection component.
    return new UActiveCallsStorage();
  }

  public static UActiveCallsStorage_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static final class InstanceHolder {
    public static final UActiveCallsStorage_Factory INSTANCE = new UActiveCallsStorage_Factory();
  }
}
