/*
 * Dagger factory bound to CallAnalyticsRepository; it has no constructor dependencies, and get()
 * is its sole method.
 */
package net.evvotec.sip.data.repository.call;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CallAnalyticsRepository_Factory implements Factory<CallAnalyticsRepository> {
  @Override
  public CallAnalyticsRepository get() {
    throw null;
  }
}
