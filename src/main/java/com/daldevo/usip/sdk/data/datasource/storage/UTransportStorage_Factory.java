package com.daldevo.usip.sdk.data.datasource.storage;

import com.daldevo.usip.sdk.domain.transport.UTransportType;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UTransportStorage_Factory implements Factory<UTransportStorage> {
  @Override
  public UTransportStorage get() {
    UTransportStorage storage = new UTransportStorage();
    // Every storage from get() starts on UDP; any other transport has to be set through
    // setTransportType after construction.
    storage.setTransportType(UTransportType.UDP);
    return storage;
  }

  public static UTransportStorage_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static final class InstanceHolder {
    public static final UTransportStorage_Factory INSTANCE = new UTransportStorage_Factory();
  }
}
