/*
 * Empty module class carried by each REST-related factory in this package.
 */
package net.evvotec.anymeeting.calendar.di.data

import dagger.Module

@Module
class RestApiModule
