/*
 * Gives Dagger a new UDtmfCodeToEventConverter on every get. It takes no dependencies, so a single
 * factory instance is reused through create.
 */
package com.daldevo.usip.sdk.domain.dtmf;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UDtmfCodeToEventConverter_Factory implements Factory<UDtmfCodeToEventConverter> {
  @Override
  public final UDtmfCodeToEventConverter get() {
    return new UDtmfCodeToEventConverter();
  }

  /**
   * Returns the shared holder instance instead of allocating a new factory for each call.
   */
  public static UDtmfCodeToEventConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Keeps the single instance, which is made when the holder is first loaded.
   */
  public static final class InstanceHolder {
    public static final UDtmfCodeToEventConverter_Factory INSTANCE = new UDtmfCodeToEventConverter_Factory();
  }
}
