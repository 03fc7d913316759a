package net.evvotec.anymeeting.calendar.ui.model.mapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DateMapper_Factory implements Factory<DateMapper> {
  /**
   * Returns a new DateMapper on every call; nothing is cached or shared.
   */
  @Override
  public DateMapper get() {
    return new DateMapper();
  }

  public static final class InstanceHolder {
  }
}
