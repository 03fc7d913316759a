/*
 * Creates UOpusConfigStorage objects preset with channel count, bitrate, frame size, sample rate
 * and complexity defaults.
 */
package com.daldevo.usip.sdk.data.datasource.storage;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UOpusConfigStorage_Factory implements Factory<UOpusConfigStorage> {
  @Override
  public UOpusConfigStorage get() {
    UOpusConfigStorage storage = new UOpusConfigStorage();
    storage.setChannelCount(1);
    storage.setBitrateKbps(5);
    // At the 48000 sample rate set next, a 20 ms frame is 48000 × 0.020 = 960 samples per channel.
    storage.setFrameSizeMs(20L);
    storage.setSampleRate(48000L);
    storage.setComplexity(5);
    return storage;
  }

  public static UOpusConfigStorage_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static final class InstanceHolder {
    public static final UOpusConfigStorage_Factory INSTANCE = new UOpusConfigStorage_Factory();
  }
}
