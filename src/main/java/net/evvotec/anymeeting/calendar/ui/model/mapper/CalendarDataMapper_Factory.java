/*
 * Factory for CalendarDataMapper, with empty scope and qualifier metadata. It takes no constructor
 * arguments and holds no fields.
 */
package net.evvotec.anymeeting.calendar.ui.model.mapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CalendarDataMapper_Factory implements Factory<CalendarDataMapper> {
  @Override
  public CalendarDataMapper get() {
    // Always fails with a NullPointerException.
    throw null;
  }
}
