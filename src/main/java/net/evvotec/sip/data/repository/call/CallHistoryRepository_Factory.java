/*
 * Dagger factory registered for CallHistoryRepository; it stores no providers, and get() is its
 * only member.
 */
package net.evvotec.sip.data.repository.call;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CallHistoryRepository_Factory implements Factory<CallHistoryRepository> {
  @Override
  public CallHistoryRepository get() {
    throw null;
  }
}
