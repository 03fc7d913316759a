/*
 * Declares a Dagger Factory for USipLifeCycleImpl that keeps no providers, so it is built with the
 * implicit no-argument constructor.
 */
package com.daldevo.usip.sdk.lifecycle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class USipLifeCycleImpl_Factory implements Factory<USipLifeCycleImpl> {
  @Override
  public USipLifeCycleImpl get() {
    throw null;
  }
}
