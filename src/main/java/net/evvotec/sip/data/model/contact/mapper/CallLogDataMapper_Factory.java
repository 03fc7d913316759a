/*
 * Dagger factory for CallLogDataMapper: get returns a fresh mapper on every call, and create
 * always returns the one shared factory.
 */
package net.evvotec.sip.data.model.contact.mapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CallLogDataMapper_Factory implements Factory<CallLogDataMapper> {
  public static CallLogDataMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  public CallLogDataMapper get() {
    return new CallLogDataMapper();
  }

  /**
   * INSTANCE is built once, when this nested class is first initialized, for example by the first
   * create call.
   */
  public static final class InstanceHolder {
    public static final CallLogDataMapper_Factory INSTANCE = new CallLogDataMapper_Factory();
  }
}
