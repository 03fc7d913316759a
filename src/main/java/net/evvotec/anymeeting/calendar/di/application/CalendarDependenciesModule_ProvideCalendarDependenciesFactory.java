/*
 * Dagger factory that hands out the CalendarDependencies held by a CalendarDependenciesModule. The
 * component feeds it to the token provider, OkHttp and interceptor factories.
 */
package net.evvotec.anymeeting.calendar.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.anymeeting.calendar.api.CalendarDependencies;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class CalendarDependenciesModule_ProvideCalendarDependenciesFactory implements Factory<CalendarDependencies> {
  public final CalendarDependenciesModule module;

  public CalendarDependenciesModule_ProvideCalendarDependenciesFactory(
      CalendarDependenciesModule module) {
    this.module = module;
  }

  @Override
  public CalendarDependencies get() {
    // The module field is read on each call rather than captured at construction.
    return module.dependencies;
  }
}
