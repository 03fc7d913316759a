/*
 * Dagger members injector for CallsConnectionServiceOreo; injectMembers leaves the instance
 * unchanged, so no fields are set through this injector.
 */
package net.evvotec.sip.service.call;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CallsConnectionServiceOreo_MembersInjector implements MembersInjector<CallsConnectionServiceOreo> {
  @Override
  public void injectMembers(CallsConnectionServiceOreo instance) {
  }
}
