package net.evvotec.anymeeting.calendar.appwidget.service;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Has no members; it only binds the injector type to CalendarWidgetService.
 */
@DaggerGenerated
@QualifierMetadata
public final class CalendarWidgetService_MembersInjector implements MembersInjector<CalendarWidgetService> {
}
