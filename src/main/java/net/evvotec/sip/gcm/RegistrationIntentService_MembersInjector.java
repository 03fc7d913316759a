/*
 * Dagger members injector for RegistrationIntentService; injectMembers leaves the instance
 * unchanged, so no fields are set through this injector.
 */
package net.evvotec.sip.gcm;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RegistrationIntentService_MembersInjector implements MembersInjector<RegistrationIntentService> {
  @Override
  public void injectMembers(RegistrationIntentService instance) {
  }
}
