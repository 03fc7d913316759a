/*
 * Supplies UiCalendarDataMapper through its no-argument constructor. No instance is kept, so each
 * get call returns a new mapper.
 */
package net.evvotec.anymeeting.calendar.ui.model.mapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UiCalendarDataMapper_Factory implements Factory<UiCalendarDataMapper> {
  @Override
  public UiCalendarDataMapper get() {
    // This returns a new object each time, unlike DateMapper_Factory, which returns a shared
    // instance.
    return new UiCalendarDataMapper();
  }

  public static final class InstanceHolder {
  }
}
