package com.daldevo.usip.sdk.data.datasource.storage;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UCallStatisticsConfigStorage_Factory implements Factory<UCallStatisticsConfigStorage> {
  @Override
  public UCallStatisticsConfigStorage get() {
    // Defaults are written on every get(), so each instance starts identical.
    UCallStatisticsConfigStorage storage = new UCallStatisticsConfigStorage();
    storage.intervalMs = 10000;
    storage.initialDelayMs = 1000;
    // The optimised values use a shorter interval (6000 vs 10000 ms) but a longer initial delay
    // (3000 vs 1000 ms).
    storage.optimisedIntervalMs = 6000;
    storage.optimisedInitialDelayMs = 3000;
    storage.minDurationMs = 400;
    return storage;
  }

  public static UCallStatisticsConfigStorage_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static final class InstanceHolder {
    public static final UCallStatisticsConfigStorage_Factory INSTANCE = new UCallStatisticsConfigStorage_Factory();
  }
}
