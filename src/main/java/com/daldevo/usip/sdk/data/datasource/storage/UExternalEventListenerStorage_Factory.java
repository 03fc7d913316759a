/*
 * Dagger factory for UExternalEventListenerStorage that needs no dependencies, so create() hands
 * out one shared factory while get() still builds a new storage each time.
 */
package com.daldevo.usip.sdk.data.datasource.storage;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class UExternalEventListenerStorage_Factory implements Factory<UExternalEventListenerStorage> {
  @Override
  public UExternalEventListenerStorage get() {
    return new UExternalEventListenerStorage();
  }

  public static UExternalEventListenerStorage_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static final class InstanceHolder {
    public static final UExternalEventListenerStorage_Factory INSTANCE = new UExternalEventListenerStorage_Factory();
  }
}
