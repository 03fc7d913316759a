package net.evvotec.anymeeting.calendar.appwidget.provider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Has no members; it only binds the injector type to AppWidgetViewProvider.
 */
@DaggerGenerated
@QualifierMetadata
public final class AppWidgetViewProvider_MembersInjector implements MembersInjector<AppWidgetViewProvider> {
}
