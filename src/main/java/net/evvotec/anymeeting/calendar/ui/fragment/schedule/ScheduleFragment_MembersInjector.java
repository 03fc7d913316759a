/*
 * Members injector for ScheduleFragment. Its injectMembers body is empty, so a fragment passed in
 * comes back with no fields assigned.
 */
package net.evvotec.anymeeting.calendar.ui.fragment.schedule;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class ScheduleFragment_MembersInjector implements MembersInjector<ScheduleFragment> {
  @Override
  public void injectMembers(ScheduleFragment instance) {
  }
}
