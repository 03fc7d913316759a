/*
 * Creates UNetworkChangeCountStorage objects; the factory holds no state and is shared through a
 * holder singleton.
 */
package com.daldevo.usip.sdk.data.datasource.storage;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UNetworkChangeCountStorage_Factory implements Factory<UNetworkChangeCountStorage> {
  @Override
  public UNetworkChangeCountStorage get() {
    // A fresh storage on each call, so separate instances keep separate counts.
    return new UNetworkChangeCountStorage();
  }

  public static UNetworkChangeCountStorage_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static final class InstanceHolder {
    public static final UNetworkChangeCountStorage_Factory INSTANCE = new UNetworkChangeCountStorage_Factory();
  }
}
