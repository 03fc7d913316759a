/*
 * Supplies new UCallStatisticsStorage instances through a stateless factory that is shared as a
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
public final class UCallStatisticsStorage_Factory implements Factory<UCallStatisticsStorage> {
  @Override
  public UCallStatisticsStorage get() {
    // A distinct storage per call; reuse is up to the injection component.
    return new UCallStatisticsStorage();
  }

  public static UCallStatisticsStorage_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static final class InstanceHolder {
    public static final UCallStatisticsStorage_Factory INSTANCE = new UCallStatisticsStorage_Factory();
  }
}
