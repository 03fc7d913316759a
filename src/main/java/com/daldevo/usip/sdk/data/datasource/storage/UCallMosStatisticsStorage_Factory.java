/*
 * Provides fresh UCallMosStatisticsStorage objects; the factory has no fields, so one instance is
 * shared via the holder.
 */
package com.daldevo.usip.sdk.data.datasource.storage;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UCallMosStatisticsStorage_Factory implements Factory<UCallMosStatisticsStorage> {
  @Override
  public UCallMosStatisticsStorage get() {
    // No arguments and no caching: every call returns a distinct storage.
    return new UCallMosStatisticsStorage();
  }

  public static UCallMosStatisticsStorage_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static final class InstanceHolder {
    public static final UCallMosStatisticsStorage_Factory INSTANCE = new UCallMosStatisticsStorage_Factory();
  }
}
