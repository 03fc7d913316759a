/*
 * Supplies UOptimisedCallStatisticsStorage instances with no constructor arguments, through a
 * stateless factory reached by create().
 */
package com.daldevo.usip.sdk.data.datasource.storage;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UOptimisedCallStatisticsStorage_Factory implements Factory<UOptimisedCallStatisticsStorage> {
  @Override
  public UOptimisedCallStatisticsStorage get() {
    // Each call builds a new storage; nothing is cached by the factory.
    return new UOptimisedCallStatisticsStorage();
  }

  public static UOptimisedCallStatisticsStorage_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static final class InstanceHolder {
    public static final UOptimisedCallStatisticsStorage_Factory INSTANCE = new UOptimisedCallStatisticsStorage_Factory();
  }
}
