/*
 * Creates UBasedOnParentInactiveCallsStorage instances with no constructor arguments; the factory
 * itself is a stateless singleton reached through create().
 */
package com.daldevo.usip.sdk.data.datasource.storage;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UBasedOnParentInactiveCallsStorage_Factory implements Factory<UBasedOnParentInactiveCallsStorage> {
  @Override
  public UBasedOnParentInactiveCallsStorage get() {
    // A new storage each time; get() holds no reference to what it returns.
    return new UBasedOnParentInactiveCallsStorage();
  }

  public static UBasedOnParentInactiveCallsStorage_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static final class InstanceHolder {
    public static final UBasedOnParentInactiveCallsStorage_Factory INSTANCE = new UBasedOnParentInactiveCallsStorage_Factory();
  }
}
