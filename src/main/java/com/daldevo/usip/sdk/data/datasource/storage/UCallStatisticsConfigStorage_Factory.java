/*
 * Creates UCallStatisticsConfigStorage objects and fills them with default timing and packet
 * settings before returning them.
 */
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
    // Each call builds and configures a separate storage, so setter changes made on one instance
    // do not carry over to the next.
    UCallStatisticsConfigStorage storage = new UCallStatisticsConfigStorage();
    storage.setMaxDurationMs(10000);
    storage.setIntervalMs(1000);
    // The same values as reset(): 10 s max duration, 1 s interval, 6 s timeout, 3 s report
    // interval and at least 400 packets.
    storage.setTimeoutMs(6000);
    // 3000 ms between reports against a 10000 ms maximum duration allows at most three full report
    // intervals.
    storage.setReportIntervalMs(3000);
    storage.setMinPacketCount(400);
    return storage;
  }

  public static UCallStatisticsConfigStorage_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static final class InstanceHolder {
    public static final UCallStatisticsConfigStorage_Factory INSTANCE = new UCallStatisticsConfigStorage_Factory();
  }
}
