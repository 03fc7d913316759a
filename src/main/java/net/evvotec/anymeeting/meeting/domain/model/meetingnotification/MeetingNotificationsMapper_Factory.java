/*
 * Dagger factory for MeetingNotificationsMapper, which takes no dependencies. get() constructs a
 * new mapper on each call, while create() hands out one shared factory held in InstanceHolder,
 * which the JVM creates lazily and thread-safely through class initialization on first use.
 */
package net.evvotec.anymeeting.meeting.domain.model.meetingnotification;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MeetingNotificationsMapper_Factory implements Factory<MeetingNotificationsMapper> {
  @Override
  public MeetingNotificationsMapper get() {
    return new MeetingNotificationsMapper();
  }

  public static MeetingNotificationsMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static final class InstanceHolder {
    public static final MeetingNotificationsMapper_Factory INSTANCE = new MeetingNotificationsMapper_Factory();
  }
}
