/*
 * Holds the CalendarDependencies instance handed to the constructor, exposed as a plain Java
 * field.
 */
package net.evvotec.anymeeting.calendar.di.application

import dagger.Module
import net.evvotec.anymeeting.calendar.api.CalendarDependencies

@Module
class CalendarDependenciesModule(@JvmField val dependencies: CalendarDependencies)
