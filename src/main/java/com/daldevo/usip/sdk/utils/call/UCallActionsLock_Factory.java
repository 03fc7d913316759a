/*
 * Supplies new UCallActionsLock instances to Dagger; the lock takes no dependencies, so the
 * factory holds no fields.
 */
package com.daldevo.usip.sdk.utils.call;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UCallActionsLock_Factory implements Factory<UCallActionsLock> {
  @Override
  public UCallActionsLock get() {
    return new UCallActionsLock();
  }

  /**
   * Returns the one factory held by InstanceHolder instead of allocating, since the factory has no
   * state; the lock itself is still created afresh on each get.
   */
  public static UCallActionsLock_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static final class InstanceHolder {
    public static final UCallActionsLock_Factory INSTANCE = new UCallActionsLock_Factory();
  }
}
