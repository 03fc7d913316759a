/*
 * Declares an empty Dagger module class that provides no bindings.
 */
package net.evvotec.anymeeting.meeting.di.data

import dagger.Module

@Module
class RestApiModule
