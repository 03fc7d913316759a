/*
 * Dagger members injector for CallsConnectionService; injectMembers leaves the instance unchanged,
 * so no fields are set through this injector.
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
public final class CallsConnectionService_MembersInjector implements MembersInjector<CallsConnectionService> {
  @Override
  public void injectMembers(CallsConnectionService instance) {
  }
}
