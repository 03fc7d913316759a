/*
 * Dagger factory that constructs a new CallConnectionRepository with no arguments on every get()
 * call, so no repository instance is shared between requests.
 */
package net.evvotec.sip.data.repository.call;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CallConnectionRepository_Factory implements Factory<CallConnectionRepository> {
  @Override
  public CallConnectionRepository get() {
    return new CallConnectionRepository();
  }

  public static final class InstanceHolder {
  }
}
