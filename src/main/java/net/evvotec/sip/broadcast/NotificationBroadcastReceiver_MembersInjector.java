/*
 * MembersInjector for NotificationBroadcastReceiver whose injectMembers leaves the instance
 * unchanged; the receiver gets its interactor through its own injectNotificationBroadcastReceiver
 * calls.
 */
package net.evvotec.sip.broadcast;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NotificationBroadcastReceiver_MembersInjector implements MembersInjector<NotificationBroadcastReceiver> {
  public NotificationBroadcastReceiver_MembersInjector() {
  }

  @Override
  public void injectMembers(NotificationBroadcastReceiver instance) {
  }
}
