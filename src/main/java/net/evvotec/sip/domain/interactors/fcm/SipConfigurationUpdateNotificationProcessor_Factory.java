/*
 * Creates a SipConfigurationUpdateNotificationProcessor on each get() call from a softphone
 * controller and a result provider for pushes with no user-facing output. The two providers are
 * resolved in constructor order, so reordering the processor's parameters means changing the call
 * in get() as well.
 */
package net.evvotec.sip.domain.interactors.fcm;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import net.evvotec.sip.domain.interactors.call.ISoftphoneController;

/**
 * Dagger factory for SipConfigurationUpdateNotificationProcessor; it holds one provider per
 * constructor argument.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SipConfigurationUpdateNotificationProcessor_Factory implements Factory<SipConfigurationUpdateNotificationProcessor> {
  /**
   * Supplies the ISoftphoneController used as the first constructor argument.
   */
  private final Provider<ISoftphoneController> softphoneControllerProvider;

  /**
   * Supplies the INoUserFacingPushProcessingResultProvider; it is bound to an interface, so the
   * concrete implementation depends on the graph's binding.
   */
  private final Provider<INoUserFacingPushProcessingResultProvider> noUserFacingResultProviderProvider;

  public SipConfigurationUpdateNotificationProcessor_Factory(Provider<ISoftphoneController> softphoneControllerProvider, Provider<INoUserFacingPushProcessingResultProvider> noUserFacingResultProviderProvider) {
    this.softphoneControllerProvider = softphoneControllerProvider;
    this.noUserFacingResultProviderProvider = noUserFacingResultProviderProvider;
  }

  @Override
  public final SipConfigurationUpdateNotificationProcessor get() {
    // Each call queries both providers and returns a new processor.
    return new SipConfigurationUpdateNotificationProcessor(softphoneControllerProvider.get(), noUserFacingResultProviderProvider.get());
  }
}
