package net.evvotec.sip.domain.interactors.fcm;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for SipConfigurationUpdateNotificationProcessor; it holds no dependency
 * providers.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SipConfigurationUpdateNotificationProcessor_Factory implements Factory<SipConfigurationUpdateNotificationProcessor> {
  @Override
  public final Object get() {
    throw null;
  }
}
