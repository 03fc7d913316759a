package net.evvotec.sip.data.repository.call;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory binding NativeCallsRepository. It holds no providers or constructor arguments.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NativeCallsRepository_Factory implements Factory<NativeCallsRepository> {
  @Override
  public NativeCallsRepository get() {
    throw null;
  }
}
