/*
 * Hands out DateMapper from its static INSTANCE field instead of constructing one. Every caller
 * therefore shares a single object.
 */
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
   * Returns the one DateMapper object; it holds no state.
   */
  @Override
  public DateMapper get() {
    return DateMapper.INSTANCE;
  }

  public static final class InstanceHolder {
  }
}
