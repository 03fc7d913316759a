package net.evvotec.sip.domain.interactors.fcm;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for IncomingCallNotificationProcessor; it holds no dependency providers.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class IncomingCallNotificationProcessor_Factory implements Factory<IncomingCallNotificationProcessor> {
  @Override
  public final Object get() {
    throw null;
  }
}
